/*
 * Shows the product details screen and wires its navigation callbacks to NavAppState.
 */
package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import androidx.compose.animation.AnimatedContentScope
import food.scanner.ui.screen.product.details.ProductInfoRoute
import food.scanner.ui.screen.product.details.ProductInfoViewModel

//-------------------- ProductInfo --------------------

class ProductInfoDestination(private val navAppState: NavAppState) {

    @Composable
    fun composeProductInfo(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Hilt view model scoped to the back stack entry
        val viewModel: ProductInfoViewModel = hiltViewModel(backStackEntry)

        // Forward navigation passes the route string straight to the NavController with no pop
        // options, so this screen stays on the back stack below the new one.
        ProductInfoRoute(
            navigate             = { route -> navAppState.navController.navigate(route.route) },
            navigateUp           = { navAppState.navigateUp() },
            model                = viewModel,
        )
    }
}
