/*
 * Renders the skin type quiz as a navigation destination and passes it two callbacks: one
 * navigates to any AppRoute the quiz chooses, and one goes back. Forward navigation pops up to and
 * including the SkinTypeInfoRoute entry, not the quiz's own route. The back callback delegates to
 * navState.navigateUp. Both callbacks are remembered in separate replace groups keyed on navState,
 * so they keep their identity until navState changes.
 */
package food.scanner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.navigation.NavAppState
import food.scanner.ui.screen.library.quiz.skintype.SkinTypeQuizRoute

// Composable content of the skin type quiz destination
class SkinTypeQuizDestination(
    private val navState: NavAppState
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changedFlags: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1823652666,
                changedFlags,
                -1,
                "food.scanner.ui.FsApplication.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FsApplication.kt:195)"
            )
        }
        composer.startReplaceGroup(-1399868485)
        val navigateChanged = composer.changed(navState)
        var rememberedOnNavigate = composer.rememberedValue()
        if (navigateChanged || rememberedOnNavigate === Composer.Empty) {
            // A single cached lambda takes the route as a parameter, so it serves every target the
            // quiz navigates to.
            rememberedOnNavigate = { route: AppRoute -> navigateToRoute(navState, route) }
            composer.updateRememberedValue(rememberedOnNavigate)
        }
        val onNavigate: Function1<AppRoute, Unit> =
            rememberedOnNavigate as Function1<AppRoute, Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1399856297)
        val navigateUpChanged = composer.changed(navState)
        var rememberedNavigateUp = composer.rememberedValue()
        if (navigateUpChanged || rememberedNavigateUp === Composer.Empty) {
            // This is a bound reference to the current navState's navigateUp. It is refreshed
            // whenever navState changes.
            rememberedNavigateUp = navState::navigateUp
            composer.updateRememberedValue(rememberedNavigateUp)
        }
        composer.endReplaceGroup()
        SkinTypeQuizRoute(
            navigate = onNavigate,
            navigateUp = rememberedNavigateUp as Function0<Unit>,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * For example, when the quiz picks route R, R.route is opened after the stack is popped as set
     * below. Pressing back from R then skips the popped entries.
     */
    private fun navigateToRoute(navState: NavAppState, route: AppRoute) {
        navState.navController.navigate(route.route) {
            navigateToRouteWithOptions(this)
        }
    }

    private fun navigateToRouteWithOptions(navigate: NavOptionsBuilder) {
        // The pop targets SkinTypeInfoRoute, so that entry and everything above it are removed.
        // This includes this quiz when it sits above that entry.
        navigate.popUpTo(AppRoute.SkinTypeInfoRoute.route) {
            setPopUpToInclusive(this)
        }
    }

    private fun setPopUpToInclusive(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
