package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A subscription purchase not yet acknowledged by the analytics server.
 */
@Entity(tableName = "subscription_purchase")
data class SubscriptionPurchase(
    @PrimaryKey
    @ColumnInfo(name = "purchase_token")
    val purchaseToken: String,
    @ColumnInfo(name = "product_id")
    val productId: String,
)
