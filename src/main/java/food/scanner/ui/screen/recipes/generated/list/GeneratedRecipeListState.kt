package food.scanner.ui.screen.recipes.generated.list

import app.recipe.RecipeGeneratedUiModel

/**
 * One of three exclusive states; Success may hold an empty list.
 */
sealed class GeneratedRecipeListState {
    object Loading : GeneratedRecipeListState()
    data class Success(val recipes: List<RecipeGeneratedUiModel>) : GeneratedRecipeListState()
    object Error : GeneratedRecipeListState()
}
