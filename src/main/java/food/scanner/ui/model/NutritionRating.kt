package food.scanner.ui.model

import app.inject.DrawableRes

/**
 * How good an amount (per 100 g) of a nutriment is. The limits are the UK front-of-pack ones for
 * fat, saturated fat, sugars and salt (sodium = salt / 2.5); energy uses 160 and 400 kcal;
 * proteins and carbohydrates count as good.
 */
enum class NutritionRating(val drawableRes: Int) {
    GOOD(DrawableRes.ic_good),
    NEUTRAL(DrawableRes.ic_normal),
    BAD(DrawableRes.ic_bad);

    companion object {
        private val limits = mapOf(
            "energy" to (160f to 400f),
            "fat" to (3f to 17.5f),
            "saturated-fat" to (1.5f to 5f),
            "sugars" to (5f to 22.5f),
            "salt" to (0.3f to 1.5f),
            "sodium" to (0.12f to 0.6f),
        )

        fun forNutriment(name: String, amount: Float): NutritionRating? {
            if (name == "proteins" || name == "carbohydrates") return GOOD
            val (low, high) = limits[name] ?: return null
            return when {
                amount <= low -> GOOD
                amount <= high -> NEUTRAL
                else -> BAD
            }
        }
    }
}
