package food.scanner.ui.screen.recipes.search

import app.recipe.RecipeUiModel

/**
 * PopularRecipesFallback holds popular recipes to show when a query matches nothing.
 */
sealed class SearchState {
    object Idle : SearchState()
    object Loading : SearchState()
    object Error : SearchState()
    object Failed : SearchState()
    data class Success(val recipes: List<RecipeUiModel>) : SearchState()
    data class PopularRecipesFallback(val popularRecipes: List<RecipeUiModel>) : SearchState()
}
