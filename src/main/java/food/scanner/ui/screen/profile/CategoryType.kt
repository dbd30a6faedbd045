/*
 * Food and non-food categories, each with its title string; the menu buttons show those same
 * strings.
 */
package food.scanner.ui.screen.profile

import app.inject.StringRes

/** The two profile categories; navigation passes the ordinal as "categoryType". */
enum class CategoryType(val titleRes: Int) {
    FOOD(StringRes.category_food_title),
    NON_FOOD(StringRes.category_non_food_title),
}
