/*
 * Bundles the API key, application context and analytics settings into one value object.
 */
package app.config

import android.content.Context
import analytics.AnalyticsDataStoreProvider
import com.zendeno.android.analytics.data.preferences.DefaultAnalyticsDataStoreProvider

/**
 * Unless one is passed in, the data store provider is built from applicationContext when this
 * object is constructed.
 */
data class Configuration(
    val apiKey: String,
    val applicationContext: Context,
    var appsFlyerUID: String? = null,
    var installCallback: InstallCallback? = null,
    var isLoggingEnabled: Boolean = false,
    val dataStoreProvider: AnalyticsDataStoreProvider = DefaultAnalyticsDataStoreProvider(applicationContext),
)
