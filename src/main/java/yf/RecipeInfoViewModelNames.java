/*
 * Holds the same view model class name as RecipeInfoViewModelKeys, in a separate mutable field.
 */
package yf;

public abstract class RecipeInfoViewModelNames {
    public static String viewModelName = "food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel";
}
