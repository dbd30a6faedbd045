package app.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * The composite key allows each product and tag pair once, and deleting either the product or the
 * tag cascades to its links.
 */
@Entity(
    tableName = "product_tag_cross_refs",
    primaryKeys = ["productUuid", "tagUuid"],
    foreignKeys = [
        ForeignKey(
            entity = ProductEntity::class,
            parentColumns = ["uuid"],
            childColumns = ["productUuid"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = TagEntity::class,
            parentColumns = ["uuid"],
            childColumns = ["tagUuid"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ProductTagCrossRef(
    val productUuid: String,
    val tagUuid: String
) {
    companion object
}
