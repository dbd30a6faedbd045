/*
 * Shows the recipe details screen using the RecipeInfoSharedViewModel given to the constructor
 * rather than a view model for each back stack entry. RecipeListDestination takes the same type,
 * so when both receive one instance, the list and detail screens share its state.
 */
package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import androidx.compose.animation.AnimatedContentScope
import food.scanner.ui.screen.recipes.info.RecipeInfoRoute
import food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel

//-------------------- Recipe info (SharedViewModel) --------------------

class RecipeInfoDestination(
    private val navAppState: NavAppState,
    private val recipeInfoSharedViewModel: RecipeInfoSharedViewModel,
) {

    @Composable
    fun composeRecipeInfo(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        RecipeInfoRoute(
            navigateUp = { navAppState.navigateUp() },
            viewModel = recipeInfoSharedViewModel,
        )
    }
}
