/*
 * Holds the recipe info shared view model's fully qualified class name as a public, mutable
 * string.
 */
package yf;

public abstract class RecipeInfoViewModelKeys {
    public static String viewModelName = "food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel";
}
