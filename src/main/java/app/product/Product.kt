/*
 * Carries one product's data. Most fields are nullable, while uuid, barcode and isSupportAggressor
 * are always set. foodExceptions and suitableItem are mutable and default to null.
 */
package app.product

import app.db.entity.AllergenWithCategory
import app.db.entity.TagWithCategories

data class Product (
    val uuid: String,
    val name: String?,
    val brand: String?,
    val barcode: String,
    val image: String?,
    val country: String?,
    val category: String?,
    val allergens: List<AllergenWithCategory>?,
    val tags: List<TagWithCategories>?,
    val score: Int?,
    val servingCount: Float?,
    val servingSize: Float?,
    val servingSizeUnit: String?,
    val nutriments: List<Nutriment>?,
    val isSupportAggressor: Boolean,
    val favoriteAddedDate: Long?,
    var foodExceptions: String? = null,
    var suitableItem: String? =null
)
