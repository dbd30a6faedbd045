/*
 * Room DAO for pending subscription purchases, keyed by purchase_token. insert uses REPLACE, so
 * saving a stored token overwrites that row instead of failing. getAll reads every row; delete
 * removes the row for one token.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import entity.SubscriptionPurchase

/**
 * Subscription purchases waiting to be sent (table subscription_purchase). The implementation is
 * SubscriptionPurchaseDao_Impl.
 */
@Dao
interface SubscriptionPurchaseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subscriptionPurchase: SubscriptionPurchase)

    @Query("SELECT * FROM subscription_purchase")
    fun getAll(): List<SubscriptionPurchase>

    @Query("DELETE FROM subscription_purchase WHERE purchase_token = :purchaseToken")
    fun delete(purchaseToken: String)
}
