/*
 * Shows the scanner screen by calling ScanRoute with the navigate method of the NavAppState held
 * since construction, and with nothing else.
 */
package food.scanner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import food.scanner.ui.screen.scan.ScanRoute

class ScanDestination(
  private val navAppState: NavAppState,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The scan screen gets only forward navigation, and no navigate-up callback is passed to it.
    ScanRoute(navAppState::navigate)
  }
}
