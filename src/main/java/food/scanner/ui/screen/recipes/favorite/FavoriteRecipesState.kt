/*
 * Describes the favorites screen as loading, empty, or a success that carries mapped recipe
 * models.
 */
package food.scanner.ui.screen.recipes.favorite

import app.recipe.RecipeUiModel

sealed class FavoriteRecipesState {

    object Loading : FavoriteRecipesState()

    object Empty : FavoriteRecipesState()

    data class Success(val recipes: List<RecipeUiModel>) : FavoriteRecipesState()
}
