/*
 * Renders the self-discovery quiz as a navigation destination and passes it two callbacks: one
 * navigates to whatever AppRoute the quiz chooses, and one goes back. Forward navigation pops the
 * "selfDiscoveryQuiz" entry inclusively, so the quiz leaves the back stack when the user moves
 * forward. The back callback delegates to navState.navigateUp. Both callbacks are remembered in
 * separate replace groups keyed on navState.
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
import food.scanner.ui.screen.library.quiz.discoveryourcelf.SelfDiscoveryQuizRoute

// Composable content of the self-discovery quiz destination
class SelfDiscoveryQuizDestination(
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
                -252417883,
                changedFlags,
                -1,
                "food.scanner.ui.FsApplication.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FsApplication.kt:208)"
            )
        }
        composer.startReplaceGroup(-1399848388)
        val navigateChanged = composer.changed(navState)
        var rememberedOnNavigate = composer.rememberedValue()
        if (navigateChanged || rememberedOnNavigate === Composer.Empty) {
            // The target is a lambda parameter, so one cached lambda serves every destination, and
            // the route string is read from route.route when the callback runs.
            rememberedOnNavigate = { route: AppRoute -> navigateToRoute(navState, route) }
            composer.updateRememberedValue(rememberedOnNavigate)
        }
        val onNavigate: Function1<AppRoute, Unit> =
            rememberedOnNavigate as Function1<AppRoute, Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1399836169)
        val navigateUpChanged = composer.changed(navState)
        var rememberedNavigateUp = composer.rememberedValue()
        if (navigateUpChanged || rememberedNavigateUp === Composer.Empty) {
            // This is a bound reference to navigateUp on the current navState. It is rebuilt when
            // navState changes, so it always targets the navState passed in.
            rememberedNavigateUp = navState::navigateUp
            composer.updateRememberedValue(rememberedNavigateUp)
        }
        composer.endReplaceGroup()
        SelfDiscoveryQuizRoute(
            navigate = onNavigate,
            navigateUp = rememberedNavigateUp as Function0<Unit>,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * For example, when the quiz picks route R, R.route is opened and the quiz is popped. Pressing
     * back from R then returns to whatever was below the quiz.
     */
    private fun navigateToRoute(navState: NavAppState, route: AppRoute) {
        navState.navController.navigate(route.route) {
            navigateToSelfDiscoveryWithOptions(this)
        }
    }

    private fun navigateToSelfDiscoveryWithOptions(navigate: NavOptionsBuilder) {
        // The pop target is a literal string. It must match the route under which the quiz is
        // registered for the quiz entry to be removed.
        navigate.popUpTo("selfDiscoveryQuiz") {
            setPopUpToInclusive(this)
        }
    }

    private fun setPopUpToInclusive(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
