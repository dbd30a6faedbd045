package app.recipe

import food.scanner.ui.screen.recipes.filters.filter.Calories
import food.scanner.ui.screen.recipes.filters.filter.Courses
import food.scanner.ui.screen.recipes.filters.filter.Diet
import food.scanner.ui.screen.recipes.filters.filter.Time

/**
 * Each filter list may be null, which means the filter is not applied.
 */
data class RecipeFilters(
    val courses: List<Courses>?,
    val calories: List<Calories>?,
    val time: List<Time>?,
    val diet: List<Diet>?
)
