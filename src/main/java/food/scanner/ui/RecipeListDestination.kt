/*
 * Shows the recipe list screen and hands it the RecipeInfoSharedViewModel, so state the list
 * writes into it is visible to RecipeInfoDestination when both hold the same instance.
 */
package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import androidx.compose.animation.AnimatedContentScope
import food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel
import food.scanner.ui.screen.recipes.recipelist.RecipeListRoute

//-------------------- Recipe list --------------------

class RecipeListDestination(
    private val navAppState: NavAppState,
    private val recipeInfoSharedViewModel: RecipeInfoSharedViewModel,
) {

    @Composable
    fun composeRecipeList(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Unlike ProductInfoDestination and FiltersDestination, forward moves go through
        // NavAppState.navigate rather than the NavController directly.
        RecipeListRoute(
            navigateToRoute           = { navAppState.navigate(it) },
            navigateUp                = { navAppState.navigateUp() },
            recipeInfoSharedViewModel = recipeInfoSharedViewModel,
        )
    }
}
