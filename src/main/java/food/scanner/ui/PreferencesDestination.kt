/*
 * Shows the preferences screen with NavAppState's navigateUp as its only callback. showPreferences
 * builds a new holder on each composition, so it keeps no state of its own beyond the NavAppState.
 */
package food.scanner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import food.scanner.ui.screen.profile.preferences.PreferencesRoute

class PreferencesDestination(
  private val navAppState: NavAppState,
) {
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry,
  ) {
    // The preferences screen receives only a back callback, so it cannot navigate forward from
    // here.
    PreferencesRoute(navAppState::navigateUp)
  }
}
