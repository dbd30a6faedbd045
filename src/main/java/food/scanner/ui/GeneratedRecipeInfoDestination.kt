/*
 * Shows the generated recipe details screen, backed by a GeneratedRecipeSharedViewModel passed in
 * through the constructor instead of one created for each back stack entry. Every composition gets
 * that same instance, so each visit sees whatever state it holds; back navigation is left to
 * NavAppState.
 */
package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import androidx.compose.animation.AnimatedContentScope
import food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeInfoRoute
import food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeSharedViewModel

//-------------------- Generated recipe (SharedViewModel) --------------------

// Like RecipeInfoDestination, but with GeneratedRecipeSharedViewModel
class GeneratedRecipeInfoDestination(
    private val navAppState: NavAppState,
    private val generatedRecipeSharedViewModel: GeneratedRecipeSharedViewModel,
) {

    @Composable
    fun composeGeneratedRecipeInfo(scope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        GeneratedRecipeInfoRoute(
            navigateUp = { navAppState.navigateUp() },
            viewModel = generatedRecipeSharedViewModel,
        )
    }
}
