/*
 * Keeps one subscription-purchased flag in the Billing-qualified Preferences DataStore: reads
 * stream it as a Flow, and writes set it through edit, after which a changed value reaches the
 * flow's collectors.
 */
package food.scanner.data.datastore.billing

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.di.DataStoreModule
import app.measure.BillingDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class BillingDataStoreImpl @Inject constructor(@DataStoreModule.Billing private val dataStore: DataStore<Preferences>) : BillingDataStore {

    private val subscriptionKey = booleanPreferencesKey("IS_SUBSCRIPTION_PURCHASED")

    override fun isSubscriptionPurchased(): Flow<Boolean> {
        // A missing key reads as false, and distinctUntilChanged suppresses emissions when other
        // keys in the store change but the flag does not.
        return dataStore.data.map { preferences ->
            preferences[subscriptionKey] ?: false
        }.distinctUntilChanged()
    }

    override suspend fun setSubscriptionPurchased(value: Boolean) {
        dataStore.edit { preferences ->
            preferences[subscriptionKey] = value
        }
    }

    companion object

}
