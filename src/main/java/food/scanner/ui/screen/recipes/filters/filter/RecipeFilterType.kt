/*
 * Names the four kinds of recipe filter.
 */
package food.scanner.ui.screen.recipes.filters.filter

enum class RecipeFilterType {
    MEALS,
    CALORIES,
    COOKING_TIME,
    DIET_TYPE,
}
