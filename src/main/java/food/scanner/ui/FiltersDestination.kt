/*
 * Shows the recipe filters screen and wires its callbacks so that moving forward removes the
 * filters screen from the back stack. navigateToRoute builds the navigation options,
 * popUpToFilters adds the pop target, and popUpInclusive marks that pop as inclusive, each helper
 * running inside the previous one's builder lambda.
 */
package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import app.navigation.NavAppState
import androidx.compose.animation.AnimatedContentScope
import food.scanner.ui.screen.recipes.filters.FiltersRoute
import androidx.navigation.PopUpToBuilder

//-------------------- Recipe filters --------------------

// Navigates to the route, taking the filters off the back stack.
class FiltersDestination(private val navAppState: NavAppState) {

    @Composable
    fun composeFilters(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        FiltersRoute(
            navigate = this::navigateToRoute,
            navigateUp      = { navAppState.navigateUp() }
        )
    }

    private fun navigateToRoute(route: AppRoute) {
        navAppState.navController.navigate(route.route) {
            popUpToFilters(this)
        }
    }

    private fun popUpToFilters(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo("home/recipes/filters") {
            // Inclusive pops the filters entry as well, so pressing back on the new screen skips
            // filters.
            popUpInclusive(this)
        }
    }

    private fun popUpInclusive(popUpToBuilder: PopUpToBuilder) {
        popUpToBuilder.inclusive = true
    }

}
