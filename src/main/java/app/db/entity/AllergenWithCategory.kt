/*
 * Room result shape pairing one allergen with every category linked to it through the
 * allergen_category join table; unlinked allergens get an empty list.
 */
package app.db.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class AllergenWithCategory(
    @Embedded val allergen: AllergenEntity,
    @Relation(
        parentColumn = "allergen_uuid",
        entityColumn = "category_uuid",
        associateBy = Junction(
            value = CategoryAllergenCrossRef::class,
            parentColumn = "allergen_uuid",
            entityColumn = "category_uuid"
        )
    )
    val categories: List<CategoryEntity>
)
