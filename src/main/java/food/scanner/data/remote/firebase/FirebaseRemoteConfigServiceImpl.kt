/*
 * Loads Firebase Remote Config and answers the in-review flag from it. fetchAndActivate sets the
 * fetch settings, then the XML defaults, then fetches and activates. isInReview reads whatever
 * values are active when it is called, so before a successful fetch it sees the defaults.
 */
package food.scanner.data.remote.firebase

import app.inject.XmlRes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import config.RemoteConfigService
import javax.inject.Inject
import kotlinx.coroutines.tasks.await
import logging.Logger

class FirebaseRemoteConfigServiceImpl @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig
) : RemoteConfigService {
    /**
     * Each step awaits the one before it, so the interval is in place before the fetch, and the
     * defaults exist even if the fetch fails.
     */
    override suspend fun fetchAndActivate() {
        try {
            remoteConfig
                .setConfigSettingsAsync(remoteConfigSettings { applyFetchSettings(this) })
                .await()
            remoteConfig
                .setDefaultsAsync(XmlRes.remote_config_paywall)
                .await()
            val updated = remoteConfig
                .fetchAndActivate()
                .await()
            Logger.Default.log("Config params updated: $updated")
        } catch (th: Exception) {
            Logger.Default.report(th, "Failed to fetch and activates configs!")
        }
    }

    private fun applyFetchSettings(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(1L)
    }

    override fun isInReview(): Boolean {
        return remoteConfig
            .getBoolean("in_review")
    }

    companion object
}
