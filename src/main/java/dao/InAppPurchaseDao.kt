/*
 * Room DAO for pending in-app purchases. getAll reads every row; delete removes the row with the
 * given purchase_id and does nothing when none matches.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import entity.InAppPurchase

/**
 * In-app purchases waiting to be sent (table in_app_purchase). The implementation is
 * InAppPurchaseDao_Impl.
 */
@Dao
interface InAppPurchaseDao {

    @Query("SELECT * FROM in_app_purchase")
    fun getAll(): List<InAppPurchase>

    @Query("DELETE FROM in_app_purchase WHERE purchase_id = :purchaseId")
    fun delete(purchaseId: String)
}
