/*
 * Shared type of the filter enums, exposing only their label.
 */
package food.scanner.ui.screen.recipes.filters.filter

/**
 * One choice of a filter card; the label is shown and also carried in the recipes route.
 */
interface RecipeFilter {
    val label: String
}
