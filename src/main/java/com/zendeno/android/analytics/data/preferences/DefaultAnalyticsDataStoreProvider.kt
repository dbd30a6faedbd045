/*
 * Creates a preferences-file DataStore named "tlm-analytics" and returns it wrapped as an
 * AnalyticsDataStore.
 */
package com.zendeno.android.analytics.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import analytics.AnalyticsDataStore
import analytics.AnalyticsDataStoreProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The default scope runs DataStore I/O on Dispatchers.IO, and SupervisorJob stops one failed child
 * from cancelling the rest.
 */
class DefaultAnalyticsDataStoreProvider(
    private val context: Context,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) : AnalyticsDataStoreProvider {

    override fun provide(): AnalyticsDataStore {
        return PreferenceDataStoreFactory.create(
            scope = scope,
            produceFile = { context.preferencesDataStoreFile("tlm-analytics") }
        ).let {
            // Callers get only the AnalyticsDataStore interface, not the raw Preferences store.
            AnalyticsPreferencesDataStore(it)
        }
    }
}
