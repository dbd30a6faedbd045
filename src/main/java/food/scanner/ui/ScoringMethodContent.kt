/*
 * Wraps ScoringMethodScreen as a destination whose only callback is the NavAppState's navigateUp.
 */
package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import androidx.compose.animation.AnimatedContentScope
import lf.ScoringMethodScreen

/**
 * Holds state and behavior required to declare [ScoringMethodScreen]
 * screen as a composable destination.
 */
class ScoringMethodContent(private val navState: NavAppState) {

    /**
     * Requires a ComposableScope in context, so it can only be invoked from a composable
     * destination declaration.
     */
    context(scope: AnimatedContentScope)
    /**
     * The context parameter is an AnimatedContentScope, which showScoringMethod supplies as its
     * receiver, so callers pass only the entry.
     */
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        ScoringMethodScreen(
            navigateUp = navState::navigateUp
        )
    }
}
