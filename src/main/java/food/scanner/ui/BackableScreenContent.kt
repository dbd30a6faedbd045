package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import composable.ComposableScope
import article.ArticleInfoRoute

/**
 * Holds state and behavior required to declare [ArticleInfoRoute]
 * composable as a composable destination.
 */
class BackableScreenContent(private val navState: NavAppState) {
    /**
     * Requires a ComposableScope in context, so it can only be invoked from a composable
     * destination declaration.
     */
    context(scope: ComposableScope)
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        ArticleInfoRoute(
            onBack = navState::navigateUp
        )
    }
}
