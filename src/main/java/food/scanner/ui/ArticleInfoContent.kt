/*
 * Wraps the article info screen as a navigation destination. When invoked with a back stack entry,
 * it shows ArticleInfoRoute and connects its up action to NavAppState.
 */
package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import androidx.compose.animation.AnimatedContentScope
import article.ArticleInfoRoute

/**
 * Holds state and behavior required to declare [ArticleInfoRoute]
 * composable as a composable destination.
 */
class ArticleInfoContent(private val navState: NavAppState) {
    /**
     * Requires a ComposableScope in context, so it can only be invoked from a composable
     * destination declaration.
     */
    context(scope: AnimatedContentScope)
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The up callback is a bound reference, so the screen always pops the NavAppState this
        // object was built with.
        ArticleInfoRoute(
            navigateUp = navState::navigateUp
        )
    }
}
