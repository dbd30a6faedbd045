/*
 * Holds filters screen state: each option list defaults to everything values() returns, in that
 * order, and the select button starts disabled.
 */
package app.filters

import food.scanner.ui.screen.recipes.filters.filter.Calories
import food.scanner.ui.screen.recipes.filters.filter.Courses
import food.scanner.ui.screen.recipes.filters.filter.Diet
import food.scanner.ui.screen.recipes.filters.filter.Time

data class FiltersUiState(
    val meals: List<Courses> = Courses.values().toList(),
    val calories: List<Calories> = Calories.values().toList(),
    val cookingTime: List<Time> = Time.values().toList(),
    val dietType: List<Diet> = Diet.values().toList(),
    var isSelectButtonEnable: Boolean = false,
)
