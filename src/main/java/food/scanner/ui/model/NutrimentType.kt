/*
 * Ties each shown nutriment's server key to its label string and icon drawable. fromName turns a
 * raw key into a constant, and NutritionRating builds its per-nutriment limits on that lookup.
 */
package food.scanner.ui.model

import app.inject.DrawableRes
import app.inject.StringRes

/**
 * The nutriments the product screens show, by the product server's nutriment key. Keys without a
 * type (fiber, for one) are not shown.
 */
enum class NutrimentType(val key: String, val stringRes: Int, val drawableRes: Int) {
    ENERGY("energy", StringRes.energy, DrawableRes.ic_energy),
    FAT("fat", StringRes.fat, DrawableRes.ic_fat),
    SATURATED_FAT("saturated-fat", StringRes.saturated_fat, DrawableRes.ic_saturated_fat),
    CARBOHYDRATES("carbohydrates", StringRes.carbohydrates, DrawableRes.ic_carbo),
    SUGAR("sugars", StringRes.sugars, DrawableRes.ic_sugar),
    PROTEIN("proteins", StringRes.protein, DrawableRes.ic_protein),
    SALT("salt", StringRes.salt, DrawableRes.ic_salt),
    SODIUM("sodium", StringRes.sodium, DrawableRes.ic_sodium);

    companion object {
        /**
         * Matching is exact and case-sensitive, unlike MeasureUnit.fromSymbol: "sugars" gives
         * SUGAR, but "sugar" or "Sugars" gives null.
         */
        fun fromName(name: String): NutrimentType? = entries.firstOrNull { it.key == name }
    }
}
