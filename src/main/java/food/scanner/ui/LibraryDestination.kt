/*
 * Shows the library screen by passing NavAppState's navigate method, as a bound reference, to
 * LibraryRoute; the class holds nothing but that NavAppState.
 */
package food.scanner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.flags.LibraryRoute
import app.navigation.NavAppState

class LibraryDestination(
  private val navAppState: NavAppState,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The library screen gets only forward navigation, and no navigate-up callback is passed.
    LibraryRoute(navAppState::navigate)
  }
}
