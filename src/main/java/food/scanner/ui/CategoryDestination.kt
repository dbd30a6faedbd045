/*
 * Shows a category list whose mode comes from the back stack argument, and sends each tapped
 * category to a preferences, non-food exception or exception screen. The argument index selects a
 * CategoryScreenState. A remembered click handler maps each CategoryType to a route, and
 * CategoryRoute receives that handler together with an up callback.
 */
package food.scanner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import food.scanner.ui.screen.profile.CategoryRoute
import food.scanner.ui.screen.profile.CategoryScreenState
import food.scanner.ui.screen.profile.CategoryType

class CategoryDestination(
  private val navAppState: NavAppState,
) {
  /**
   * Reading arguments with !! means the entry must carry an arguments bundle; without one, this
   * throws a NullPointerException.
   */
  @Composable
  operator fun invoke(
    scope: AnimatedContentScope,
    navBackStackEntry: NavBackStackEntry,
  ) {
    // The "category" argument holds the index of the screen state to show.
    val categoryIndex = navBackStackEntry.arguments!!.getInt("category")
    // getInt returns 0 when the key is absent, which shows the first entry. An index outside
    // entries throws, so callers must match the enum order.
    val categoryScreenState = CategoryScreenState.entries[categoryIndex]
    // Keyed on categoryScreenState and navAppState, so the same callback survives recompositions
    // until either one changes.
    val onClick = remember(categoryScreenState, navAppState) {
      { categoryType: CategoryType ->
        when (categoryScreenState) {
          // In preferences mode every category goes to PreferencesRoute. For example, NON_FOOD
          // opens preferences here, not the non-food exception screen.
          CategoryScreenState.PREFERENCES ->
            navAppState.navigate(
              AppRoute.PreferencesRoute(categoryType)
            )
          else -> {
            // Outside preferences, non-food categories use their own exception route.
            if (categoryType == CategoryType.NON_FOOD) {
              navAppState.navigate(
                AppRoute.NonfoodExceptionRoute(
                  categoryType
                )
              )
            } else {
              // Every category other than NON_FOOD goes to the general exception screen, with the
              // tapped type passed along.
              navAppState.navigate(AppRoute.ExceptionRoute(categoryType))
            }
          }
        }
      }
    }
    // CategoryRoute gets the remembered handler plus the mode, so it can both draw the matching
    // list and report taps.
    CategoryRoute(
      navigate = onClick,
      navigateUp = navAppState::navigateUp,
      categoryScreenState = categoryScreenState,
    )
  }
}
