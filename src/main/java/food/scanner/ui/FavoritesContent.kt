package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import androidx.compose.animation.AnimatedContentScope
import food.scanner.ui.screen.profile.favorites.FavoritesRoute

/**
 * Declares favorites screen route.
 *
 * Holds state and behavior required to declare [FavoritesRoute]
 * composable as a composable destination.
 */
class FavoritesContent(private val navState: NavAppState) {
    /**
     * Invokable only with a ComposableScope in context.
     */
    context(scope: AnimatedContentScope)
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Forward and back both go through the navState given at construction.
        FavoritesRoute(
            navigate = navState::navigate,
            navigateUp = navState::navigateUp
        )
    }
}
