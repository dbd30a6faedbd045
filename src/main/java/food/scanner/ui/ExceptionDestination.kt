/*
 * Shows the exception screen as a navigation destination and connects its back action to
 * NavAppState.navigateUp. Neither the animation scope nor the back stack entry is read.
 */
package food.scanner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import food.scanner.ui.screen.profile.exceptions.ExceptionRoute

class ExceptionDestination(
  private val navAppState: NavAppState,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The exception screen receives only a back callback, so it cannot navigate forward from here.
    ExceptionRoute(navAppState::navigateUp)
  }
}
