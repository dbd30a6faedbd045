/*
 * Keeps the analytics install id and user id as two string entries in a Preferences DataStore.
 * Each getter reads the first snapshot of data and returns that entry, or null if it was never
 * stored.
 */
package com.zendeno.android.analytics.data.preferences

import analytics.AnalyticsDataStore
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class AnalyticsPreferencesDataStore(private val dataStore: DataStore<Preferences>) : AnalyticsDataStore {

    private val installIdKey = stringPreferencesKey("install_id")
    private val userIdKey = stringPreferencesKey("user_id")

    override suspend fun getInstallId(): String? = dataStore.data.first()[installIdKey]

    override suspend fun setInstallId(installId: String?) = set(installIdKey, installId)

    override suspend fun getUserId(): String? = dataStore.data.first()[userIdKey]

    override suspend fun setUserId(userId: String?) = set(userIdKey, userId)

    /**
     * A null value removes the key instead of storing anything, so the matching getter returns
     * null afterwards. edit applies the change in one transactional update.
     */
    private suspend fun set(key: Preferences.Key<String>, value: String?) {
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(key) else preferences[key] = value
        }
    }
}
