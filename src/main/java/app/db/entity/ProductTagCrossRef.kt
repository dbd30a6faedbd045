package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key allows each product and tag pair once. The table has no foreign keys, so
 * deleting the product or the tag leaves its links.
 */
@Entity(
    tableName = "product_tag",
    primaryKeys = ["product_uuid", "tag_uuid"],
    indices = [Index("product_uuid"), Index("tag_uuid")]
)
data class ProductTagCrossRef(
    @ColumnInfo(name = "product_uuid") val productUuid: String,
    @ColumnInfo(name = "tag_uuid") val tagUuid: String
) {
    companion object
}
