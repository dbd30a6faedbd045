package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An in-app purchase not yet acknowledged by the analytics server.
 */
@Entity(tableName = "in_app_purchase")
data class InAppPurchase(
    @PrimaryKey
    @ColumnInfo(name = "purchase_id")
    val purchaseId: String,
    @ColumnInfo(name = "product_id")
    val productId: String,
    @ColumnInfo(name = "price")
    val price: Double,
    @ColumnInfo(name = "currency")
    val currency: String,
)
