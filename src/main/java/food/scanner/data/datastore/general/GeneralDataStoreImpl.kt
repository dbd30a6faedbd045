/*
 * Keeps one onboarding-complete flag in the General-qualified Preferences DataStore, exposed as a
 * Flow and written with edit, so collectors see each stored change.
 */
package food.scanner.data.datastore.general

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.di.DataStoreModule
import fe.GeneralDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class GeneralDataStoreImpl @Inject constructor(@DataStoreModule.General private val dataStore: DataStore<Preferences>) : GeneralDataStore {

    private val onboardingKey = booleanPreferencesKey("onboarding_complete")

    override fun isOnboardingComplete(): Flow<Boolean> {
    // Reads as false until a value is first written, and unchanged values are not re-emitted.
    return  dataStore.data.map { preferences ->
            preferences[onboardingKey] ?: false
        }.distinctUntilChanged()

    }

    /**
     * Writes the value as given, so false resets the flag.
     */
    override suspend fun markOnboardingAsComplete(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[onboardingKey] = value
        }
    }

}
