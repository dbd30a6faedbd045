/*
 * Exposes a suspending fetch-and-activate step and a synchronous in-review flag.
 */
package config

/**
 * Remote configuration, implemented by FirebaseRemoteConfigServiceImpl.
 */
interface RemoteConfigService {
    suspend fun fetchAndActivate()

    fun isInReview(): Boolean
}
