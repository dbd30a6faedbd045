/*
 * Join table linking products to allergens; the composite key allows each pair once, and each
 * column is indexed for lookups.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "product_allergen",
    primaryKeys = ["product_uuid", "allergen_uuid"],
    indices = [Index("product_uuid"), Index("allergen_uuid")]
)
data class ProductAllergenCrossRef(
    @ColumnInfo(name = "product_uuid") val productUuid: String,

    @ColumnInfo(name = "allergen_uuid") val allergenUuid: String
) {
    companion object
}
