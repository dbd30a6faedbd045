/*
 * Rates an amount as GOOD, NEUTRAL or BAD, each with its icon, by resolving the nutriment key and
 * comparing against two limits.
 */
package food.scanner.ui.model

import app.inject.DrawableRes

/**
 * How good an amount per 100 g is: the icon next to a nutriment.
 */
enum class NutritionRating(val drawableRes: Int) {
    GOOD(DrawableRes.ic_good),
    NEUTRAL(DrawableRes.ic_normal),
    BAD(DrawableRes.ic_bad);

    companion object {
        /**
         * Limits per 100 g: fat, saturated fat, sugars and salt (sodium = salt / 2.5) as in the
         * traffic-light labels; energy in kcal; protein is good from 8 g. Other nutriments get no
         * rating.
         */
        fun forNutriment(name: String, amount: Float): NutritionRating? = when (NutrimentType.fromName(name)) {
            // CARBOHYDRATES, and any key that fromName does not know, fall to the else branch and
            // return null.
            NutrimentType.ENERGY -> rate(amount, 160f, 400f)
            NutrimentType.FAT -> rate(amount, 3f, 17.5f)
            NutrimentType.SATURATED_FAT -> rate(amount, 1.5f, 5f)
            NutrimentType.SUGAR -> rate(amount, 5f, 22.5f)
            NutrimentType.SALT -> rate(amount, 0.3f, 1.5f)
            NutrimentType.SODIUM -> rate(amount, 0.12f, 0.6f)
            // Protein is the one rating where more is better, and it can never be BAD: 8 or more
            // gives GOOD, and 7.9 gives NEUTRAL.
            NutrimentType.PROTEIN -> if (amount >= 8f) GOOD else NEUTRAL
            else -> null
        }

        /**
         * Both limits are inclusive. For sugars, 5 gives GOOD, 5.1 and 22.5 give NEUTRAL, and 23
         * gives BAD; a negative amount also gives GOOD.
         */
        private fun rate(amount: Float, good: Float, neutral: Float): NutritionRating = when {
            amount <= good -> GOOD
            amount <= neutral -> NEUTRAL
            else -> BAD
        }
    }
}
