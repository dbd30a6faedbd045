package food.scanner.ui.screen.recipes.generated.list

import app.recipe.RecipeGeneratedUiModel

/**
 * One of three exclusive states; an empty list is Empty, not Success.
 */
sealed class GeneratedRecipeListState {
    object Empty : GeneratedRecipeListState()
    data class Success(val recipes: List<RecipeGeneratedUiModel>) : GeneratedRecipeListState()
    object Error : GeneratedRecipeListState()
}
