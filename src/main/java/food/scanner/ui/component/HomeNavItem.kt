/*
 * Lists the home tabs, each tying an icon drawable and a label string resource to a route string
 * under home/. entries and ordinal follow declaration order, so moving a constant changes both.
 */
package food.scanner.ui.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import food.scanner.R

/**
 * The bottom bar's tabs, in order; the scan button sits between the second and the third.
 */
enum class HomeNavItem(
    @DrawableRes val icon: Int,
    @StringRes val label: Int,
    val route: String,
) {
    SEARCH(R.drawable.ic_search, R.string.search, "home/search"),
    LIBRARY(R.drawable.ic_library, R.string.library, "home/library"),
    RECIPES(R.drawable.ic_recipes, R.string.recipes, "home/recipes"),
    PROFILE(R.drawable.ic_profile, R.string.profile, "home/profile"),
}
