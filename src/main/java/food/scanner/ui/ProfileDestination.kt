/*
 * Shows the profile screen by handing ProfileRoute the navigate method of the NavAppState given at
 * construction, with no other arguments.
 */
package food.scanner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import food.scanner.ui.screen.profile.ProfileRoute

class ProfileDestination(
  private val navAppState: NavAppState,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // Only forward navigation is passed here, so the profile screen gets no navigate-up callback.
    ProfileRoute(navAppState::navigate)
  }
}
