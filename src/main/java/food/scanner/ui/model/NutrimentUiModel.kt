/*
 * Turns a product Nutriment into a display model, returning null when its key matches no
 * NutrimentType and using GRAM whenever the unit symbol is missing or unrecognised.
 */
package food.scanner.ui.model

import app.product.Nutriment

data class NutrimentUiModel(
    val type: NutrimentType,
    val amount: Float,
    val unit: MeasureUnit,
    val rating: NutritionRating?
) {
    companion object {
        fun fromNutriment(nutriment: Nutriment): NutrimentUiModel? {
            val type = NutrimentType.fromName(nutriment.key) ?: return null
            // Nutriments without a unit are treated as grams
            val unit = MeasureUnit.fromSymbol(nutriment.unit ?: "g") ?: MeasureUnit.GRAM
            // The rating comes from the raw key and value, so it can be null even when the type
            // was found.
            val rating = NutritionRating.forNutriment(nutriment.key, nutriment.value)
            return NutrimentUiModel(
                type = type,
                amount = nutriment.value,
                unit = unit,
                rating = rating
            )
        }
    }
}
