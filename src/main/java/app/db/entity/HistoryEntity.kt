/*
 * Room table of timestamped references to products, with ids generated on insert; no onDelete is
 * set, so under Room's default a product that history rows still reference cannot be deleted.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "history",
    foreignKeys = [ForeignKey(entity = ProductEntity::class, parentColumns = ["product_uuid"], childColumns = ["product_uuid"])],
    indices = [Index("product_uuid")]
)
data class HistoryEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "history_id") val id: Long = 0,

    @ColumnInfo(name = "created_at") val createdAt: Long,

    @ColumnInfo(name = "product_uuid") val productUuid: String
) {
    companion object
}
