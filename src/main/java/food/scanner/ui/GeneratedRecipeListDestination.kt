/*
 * Turns the generated recipe list into a composable destination that forwards NavAppState's
 * navigate and navigateUp, together with the generated-recipe shared view model, to
 * GeneratedRecipeListRoute.
 */
package food.scanner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeSharedViewModel
import food.scanner.ui.screen.recipes.generated.list.GeneratedRecipeListRoute

/**
 * The view model comes in through the constructor, so every composition of this destination hands
 * the same instance to the list route.
 */
class GeneratedRecipeListDestination(
  private val navAppState: NavAppState,
private val generatedRecipeSharedViewModel: GeneratedRecipeSharedViewModel,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // Both callbacks are bound references to navAppState, so they act on that object at the moment
    // the route calls them, not at composition.
    GeneratedRecipeListRoute(
      navigate = navAppState::navigate,
      navigateUp = navAppState::navigateUp,
      sharedViewModel = generatedRecipeSharedViewModel,
    )
  }
}
