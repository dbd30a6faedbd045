/*
 * Holds the Compose scaffold, bottom-sheet and navigation controller state and routes all screen
 * changes through the controller. Home routes go through navigateToRoute, which skips the current
 * route and replaces the "home" entry with a single restored copy, while other routes are pushed
 * onto the stack. shouldShowBottomBar must run inside composition because it observes the back
 * stack.
 */
package app.navigation

import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.navigation.compose.currentBackStackEntryAsState
import kotlinx.coroutines.CoroutineScope
import food.scanner.ui.AppRoute
import food.scanner.ui.component.HomeNavItem
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavHostController

@Stable
class NavAppState(
    val scaffoldState: ScaffoldState,
    val bottomSheetNavigator: BottomSheetNavigator,
    val navController: NavHostController,
    private val coroutineScope: CoroutineScope,
) {
    val navItems: Array<HomeNavItem> = HomeNavItem.entries.toTypedArray()

    // Routes on which the bottom bar is shown
    private val bottomBarRoutes: List<String> = listOf(
        "home/search",
        "home/library",
        "home/scan",
        "home/recipes",
        "home/profile",
        "scan/unknownProduct",
        "scan/productPreview/{productId}",
    )

    val currentRoute: String?
        get() = navController.currentDestination?.route

    @Composable
    fun shouldShowBottomBar(): Boolean {
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        // Matches the destination's route pattern, so any product id shown on
        // "scan/productPreview/{productId}" still counts.
        return navBackStackEntry?.destination?.route in bottomBarRoutes
    }

    fun navigate(route: AppRoute) {
        if (route is AppRoute.HomeRoute) {
            navigateToRoute(route = route.route)
        } else {
            navController.navigate(route.route)
        }
    }

    fun navigateToRoute(route: String) {
        // Selecting the route already shown does nothing.
        if (route != currentRoute) {
            navController.navigate(route) {
                launchSingleTop = true
                restoreState = true
                // Removes "home" and everything above it, so repeated tab switches do not pile up
                // entries.
                popUpTo("home") { inclusive = true }
            }
        }
    }

    fun navigateUp() {
        navController.navigateUp()
    }
}
