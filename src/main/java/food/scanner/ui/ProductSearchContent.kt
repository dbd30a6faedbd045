package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import androidx.compose.animation.AnimatedContentScope
import food.scanner.ui.screen.search.product.ProductSearchRoute

/**
 * Declares product search screen route.
 *
 * Holds state and behavior required to declare [ProductSearchRoute]
 * composable as a composable destination.
 */
class ProductSearchContent(private val navState: NavAppState) {

    /**
     * Invokable only with a ComposableScope in context.
     */
    context(scope: AnimatedContentScope)
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Forward and back both go through the navState given at construction.
        ProductSearchRoute(
            navigate = navState::navigate,
            navigateUp = navState::navigateUp
        )
    }
}
