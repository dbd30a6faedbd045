/*
 * Room result shape assembling a product with its nutriments, its allergens with their categories
 * via the product_allergen join, and its tags via their join table as TagWithCategories. The
 * entity argument names the table behind each wrapped list, since its elements are not entities
 * themselves.
 */
package app.db.entity

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class ProductDetailsEntity(
    @Embedded val product: ProductEntity,

    @Relation(parentColumn = "product_uuid", entityColumn = "product_uuid")
    val nutriments: List<NutrimentEntity>,

    @Relation(entity = AllergenEntity::class, parentColumn = "product_uuid", entityColumn = "allergen_uuid", associateBy = Junction(value = ProductAllergenCrossRef::class, parentColumn = "product_uuid", entityColumn = "allergen_uuid"))
    val allergens: List<AllergenWithCategory>,

    @Relation(entity = TagEntity::class, parentColumn = "product_uuid", entityColumn = "tag_uuid", associateBy = Junction(value = ProductTagCrossRef::class, parentColumn = "product_uuid", entityColumn = "tag_uuid"))
    val tags: List<TagWithCategories>
)
