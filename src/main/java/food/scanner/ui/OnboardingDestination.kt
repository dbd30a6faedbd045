/*
 * Renders the onboarding screen as a navigation destination and supplies its completion callback.
 * When onboarding completes, the callback first tells MainViewModel that onboarding is done. It
 * then navigates to "home" when t1's value is true, or to "paywall" otherwise, and removes the
 * onboarding route from the back stack. The callback is cached in the composer and rebuilt only
 * when model, t1 or navState changes, so OnboardingRoute gets the same lambda across
 * recompositions.
 */
package food.scanner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.navigation.NavAppState
import food.scanner.MainViewModel
import food.scanner.ui.screen.onboarding.OnboardingRoute

// Composable content of the onboarding destination
class OnboardingDestination(
    private val model: MainViewModel,
    private val t1: State<*>,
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
                1093326029,
                changedFlags,
                -1,
                "food.scanner.ui.FsApplication.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FsApplication.kt:122)"
            )
        }
        composer.startReplaceGroup(-853260168)
        // The three checks are joined with non-short-circuit or, not ||, so every argument is
        // compared and its new value stored even after an earlier check returns true.
        val onboardingOnDone =
            composer.changedInstance(model) or composer.changed(t1) or composer.changed(navState)
        var rememberedOnDone = composer.rememberedValue()
        // Composer.Empty means nothing is stored yet, as on first composition, so the lambda is
        // built then or whenever an input changed.
        if (onboardingOnDone || rememberedOnDone === Composer.Empty) {
            // The lambda captures t1 as a State, not its current value, so the target route is
            // decided when the callback fires.
            rememberedOnDone = { completeOnboarding(model, navState, t1) }
            composer.updateRememberedValue(rememberedOnDone)
        }
        composer.endReplaceGroup()
        OnboardingRoute(onCompleted = rememberedOnDone as Function0<Unit>)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    private fun completeOnboarding(model: MainViewModel, navState: NavAppState, t1: State<*>) {
        model.completeOnboarding()
        // Only a Boolean true selects home: t1.value true goes to "home", while false, null or any
        // other value goes to "paywall".
        val targetRoute = if (bottomSheetVisible(t1)) "home" else "paywall"
        navState.navController.navigate(targetRoute) {
            navigateHomeOrPaywall(this)
        }
    }

    /**
     * t1 holds whether a subscription is purchased.
     */
    private fun bottomSheetVisible(t1: State<*>): Boolean = t1.value == true

    private fun navigateHomeOrPaywall(navigate: NavOptionsBuilder) {
        // Setting inclusive to true removes the onboarding entry itself along with anything above
        // it, so pressing back from home or paywall does not return to onboarding.
        navigate.popUpTo(AppRoute.OnboardingRoute.route) {
            setPopUpToInclusive(this)
        }
    }

    private fun setPopUpToInclusive(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
