/*
 * Pairs each unit symbol with the string resource used to display it.
 */
package food.scanner.ui.model

import app.inject.StringRes

/**
 * Units of nutriment amounts and serving sizes, by the symbol the product server sends.
 */
enum class MeasureUnit(val symbol: String, val stringRes: Int) {
    GRAM("g", StringRes.gram),
    MILLIGRAM("mg", StringRes.milligram),
    KILOCALORIES("kcal", StringRes.kilocalories),
    KILOJOULE("kJ", StringRes.kilojoule),
    MILLILITER("ml", StringRes.milliliter),
    LITER("l", StringRes.liter),
    OUNCE("oz", StringRes.ounce);

    companion object {
        /**
         * Scans entries in order and compares ignoring case, so "KJ" and "kj" give KILOJOULE and
         * "ML" gives MILLILITER, while an empty or unknown symbol gives null.
         */
        fun fromSymbol(symbol: String): MeasureUnit? =
            entries.firstOrNull { it.symbol.equals(symbol, ignoreCase = true) }
    }
}
