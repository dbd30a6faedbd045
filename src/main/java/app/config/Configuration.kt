package app.config

import android.content.Context
import hd.DataStoreProvider
import hd.DefaultDataStoreProvider

/**
 * Only appsFlyerUID, installCallback and isLoggingEnabled can change after construction;
 * dataStoreProvider is built from applicationContext unless one is passed.
 */
internal data class Configuration(
    val apiKey: String,
    val applicationContext: Context,
    var appsFlyerUID: String? = null,
    var installCallback: InstallCallback? = null,
    var isLoggingEnabled: Boolean = false,
    val dataStoreProvider: DataStoreProvider = DefaultDataStoreProvider(applicationContext),
)
