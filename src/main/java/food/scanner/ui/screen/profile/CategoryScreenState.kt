/*
 * Two modes of the category menu, each giving the string resource for its top bar title.
 */
package food.scanner.ui.screen.profile

import app.inject.StringRes

/**
 * What the category screen leads to; ProfileCategoryRoute carries its ordinal.
 */
enum class CategoryScreenState(val titleRes: Int) {
    PREFERENCES(StringRes.preferences),
    EXCEPTIONS(StringRes.exceptions),
}
