/*
 * Room table of nutriments for a product, each row a key and value with optional unit, points and
 * serving; deleting the product cascades to its rows, and the product_uuid index speeds that
 * lookup.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "nutriments",
    foreignKeys = [ForeignKey(entity = ProductEntity::class, parentColumns = ["product_uuid"], childColumns = ["product_uuid"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("product_uuid")]
)
data class NutrimentEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,

    @ColumnInfo(name = "product_uuid") val productUuid: String,

    val key: String,

    val value: Float,

    val unit: String?,

    val points: Float?,

    val serving: Float?
) {
    companion object
}
