package food.scanner.ui.model

import app.inject.DrawableRes
import app.inject.StringRes

/** The nutriments the product screens show, by the key the product server gives them. */
enum class NutrimentType(val key: String, val stringRes: Int, val drawableRes: Int) {
    ENERGY("energy", StringRes.energy, DrawableRes.ic_energy),
    FAT("fat", StringRes.fat, DrawableRes.ic_fat),
    SATURATED_FAT("saturated-fat", StringRes.saturated_fat, DrawableRes.ic_saturated_fat),
    SUGAR("sugars", StringRes.sugars, DrawableRes.ic_sugar),
    SALT("salt", StringRes.salt, DrawableRes.ic_salt),
    SODIUM("sodium", StringRes.sodium, DrawableRes.ic_sodium),
    CARBOHYDRATES("carbohydrates", StringRes.carbohydrates, DrawableRes.ic_carbo),
    PROTEIN("proteins", StringRes.protein, DrawableRes.ic_protein);

    companion object {
        fun fromName(name: String): NutrimentType? = entries.firstOrNull { it.key == name }
    }
}
