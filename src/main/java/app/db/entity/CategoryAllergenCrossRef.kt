/*
 * Join table linking allergens to categories; the composite key allows each pair once, and each
 * column is indexed for lookups.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "allergen_category",
    primaryKeys = ["allergen_uuid", "category_uuid"],
    indices = [Index("allergen_uuid"), Index("category_uuid")]
)
data class CategoryAllergenCrossRef(
    @ColumnInfo(name = "allergen_uuid") val allergenUuid: String,

    @ColumnInfo(name = "category_uuid") val categoryUuid: String
) {
    companion object
}
