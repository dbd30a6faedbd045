/*
 * Defines the calorie ranges offered as recipe filters; valueOfCalories finds an entry by its
 * exact label and returns UNDER_200 when none matches.
 */
package food.scanner.ui.screen.recipes.filters.filter

/**
 * kcal per serving, both ends inclusive.
 */
enum class Calories(override val label: String, val min: Int, val max: Int) : RecipeFilter {
    UNDER_200("Under 200 kcal", 0, 199),
    FROM_200_TO_399("200-399 kcal", 200, 399),
    FROM_400_TO_599("400-599 kcal", 400, 599),
    FROM_600_TO_1000("600-1000 kcal", 600, 1000);

    companion object {
        fun valueOfCalories(label: String): Calories = entries.firstOrNull { it.label == label } ?: UNDER_200
    }
}
