/*
 * Holds the data the product details screen renders. Every property has a default, so a partly
 * known product can be built by naming only the fields that are known.
 */
package food.scanner.ui.screen.product.details

import food.scanner.ui.model.MeasureUnit
import food.scanner.ui.model.NutrimentUiModel

/**
 * The nullable fields default to null and the three flags default to false. Both nutriment lists
 * are nullable, so a null list and an empty list are two different states.
 */
data class ProductInfoUiModel(
    val uuid: String? = null,
    val barcode: String? = null,
    val name: String? = null,
    val brand: String? = null,
    val image: String? = null,
    val category: String? = null,
    val score: Int? = null,
    val allergens: String? = null,
    val foodExceptions: String? = null,
    val suitableItem: String? = null,
    val positivesNutriments: List<NutrimentUiModel>? = null,
    val negativesNutriments: List<NutrimentUiModel>? = null,
    val typeOfMeal: String? = null,
    val isIncompleteInfo: Boolean = false,
    val isFavorite: Boolean = false,
    val isSupportAggressor: Boolean = false,
    val generalInfo: GeneralInfo? = null
) {
    /**
     * Groups serving and origin details. Its `category` is a separate value from the top-level
     * `category`.
     */
    data class GeneralInfo(
        val servingCount: String? = null,
        val servingSize: ServingSize? = null,
        val country: String? = null,
        val category: String? = null
    ) {
        /**
         * `value` is non-null, so a serving size always has a number once it exists, while `unit`
         * may be null.
         */
        data class ServingSize(
            val value: Float,
            val unit: MeasureUnit?
        )
    }
}
