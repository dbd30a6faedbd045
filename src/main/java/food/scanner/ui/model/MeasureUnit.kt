package food.scanner.ui.model

import app.inject.StringRes

/** Units of nutriment amounts and serving sizes, by their symbol. */
enum class MeasureUnit(val symbol: String, val stringRes: Int) {
    GRAM("g", StringRes.gram),
    MILLIGRAM("mg", StringRes.milligram),
    KILOCALORIES("kcal", StringRes.kilocalories);

    companion object {
        fun fromSymbol(symbol: String): MeasureUnit? = entries.firstOrNull { it.symbol == symbol }
    }
}
