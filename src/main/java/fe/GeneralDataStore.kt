/*
 * Onboarding state is observed as a Flow of Boolean and written through a suspending setter.
 */
package fe

import kotlinx.coroutines.flow.Flow

/** App-wide settings (onboarding done); implemented by GeneralDataStoreImpl. */
interface GeneralDataStore {
    fun isOnboardingComplete(): Flow<Boolean>

    suspend fun markOnboardingAsComplete(value: Boolean)
}
