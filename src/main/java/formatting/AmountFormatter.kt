/*
 * Builds a new locale-aware DecimalFormat on each call, so the decimal separator follows the
 * device, e.g. 7.5 gives "7,5" under a comma locale.
 */
package formatting

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Nutriment amounts as shown next to their unit: up to three decimals, no trailing zeros
 * (7.0 -> "7", 0.02 -> "0.02").
 */
object AmountFormatter {
    fun format(amount: Float): String =
        DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.getDefault())).format(amount.toDouble())
}
