/*
 * Screen states for a recipe list: offline, error, or a successful list of recipes.
 */
package food.scanner.ui.screen.recipes.recipelist

import app.recipe.RecipeUiModel

sealed class RecipeListState {

    object Offline : RecipeListState()

    object Error : RecipeListState()

    data class Success(val recipes: List<RecipeUiModel>) : RecipeListState()
}
