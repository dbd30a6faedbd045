/*
 * Wraps SkinTypeRoute as a destination, giving it the NavAppState's navigate as onNavigate and
 * navigateUp as onBack.
 */
package food.scanner.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import androidx.compose.animation.AnimatedContentScope
import skintype.SkinTypeRoute

/**
 * Holds state and behavior required to declare [SkinTypeRoute]
 * as a composable destination.
 */
class SkinTypeInfoContent(
    private val navState: NavAppState,
) {
    /**
     * Invokable only with a ComposableScope in context.
     */
    context(scope: AnimatedContentScope)
    /**
     * The context parameter is an AnimatedContentScope; showSkinTypeInfo supplies it as its
     * receiver, so only the back stack entry is passed explicitly.
     */
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Forward and back both go through the navState given at construction.
        SkinTypeRoute(
            onNavigate = navState::navigate,
            onBack = navState::navigateUp
        )
    }
}
