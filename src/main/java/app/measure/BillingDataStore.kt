/*
 * Reads come back as a Flow and the write suspends, so both are used from coroutines.
 */
package app.measure

import kotlinx.coroutines.flow.Flow

/**
 * The stored subscription state; implemented by BillingDataStoreImpl. MeasurePolicy.java is the
 * Java form of this interface.
 */
interface BillingDataStore {
    fun isSubscriptionPurchased(): Flow<Boolean>

    suspend fun setSubscriptionPurchased(value: Boolean)
}
