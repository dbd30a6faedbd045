/*
 * Lists the four skin types a quiz answer can count toward, each with the string resource of its
 * display name.
 */
package food.scanner.ui.model.quiz

import androidx.annotation.StringRes
import food.scanner.R

enum class SkinTypeResult(@StringRes val nameRes: Int) {
    OILY(R.string.quiz_skin_type_oily),
    COMBINATION(R.string.quiz_skin_type_combination),
    DRY(R.string.quiz_skin_type_dry),
    SENSITIVE(R.string.quiz_skin_type_sensitive),
}
