/*
 * Shows the recipe search screen, giving RecipeSearchRoute forward and back navigation from the
 * NavAppState and the RecipeInfoSharedViewModel passed in. The favourites, recipe list and recipe
 * info destinations take the same view model type, so all of them refer to one object when they
 * are built with one instance.
 */
package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import androidx.compose.animation.AnimatedContentScope
import food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel
import food.scanner.ui.screen.recipes.search.RecipeSearchRoute

//-------------------- Recipe search --------------------

class RecipeSearchDestination(
    private val navAppState: NavAppState,
    private val recipeInfoSharedViewModel: RecipeInfoSharedViewModel,
) {

    @Composable
    fun composeSearch(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The view model comes from the constructor rather than from backStackEntry, so its
        // lifetime is set by whoever creates this destination.
        RecipeSearchRoute(
            navigate       = navAppState::navigate,
            navigateUp     = navAppState::navigateUp,
            recipeInfoViewModel = recipeInfoSharedViewModel,
        )
    }
}
