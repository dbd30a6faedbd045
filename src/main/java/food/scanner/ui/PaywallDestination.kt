/*
 * Renders the paywall screen as a navigation destination and wires its two callbacks, onClose and
 * onPurchaseSuccess. Each callback is remembered in its own replace group keyed on navState, so
 * both keep their identity across recompositions until navState changes. Both navigate to "home"
 * and pop the paywall route inclusively, so closing and a successful purchase leave the back stack
 * in the same shape. They reach that result through separate but matching helper chains.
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
import food.scanner.ui.screen.paywall.PaywallRoute

// Composable content of the paywall destination; both callbacks lead to the home route
class PaywallDestination(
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
                -400577546,
                changedFlags,
                -1,
                "food.scanner.ui.FsApplication.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FsApplication.kt:136)"
            )
        }
        // Two groups with distinct keys give each lambda its own slot, so the rememberedValue call
        // in the second group cannot return the close lambda.
        composer.startReplaceGroup(-853239467)
        val closeChanged = composer.changed(navState)
        var rememberedOnClose = composer.rememberedValue()
        if (closeChanged || rememberedOnClose === Composer.Empty) {
            rememberedOnClose = { navigateHome(navState) }
            composer.updateRememberedValue(rememberedOnClose)
        }
        // The cast holds because the only value this slot can hold after the branch above is the
        // no-argument close lambda.
        val onClose: Function0<Unit> = rememberedOnClose as Function0<Unit>
        composer.endReplaceGroup()
        composer.startReplaceGroup(-853228427)
        val completeChanged = composer.changed(navState)
        var rememberedOnComplete = composer.rememberedValue()
        if (completeChanged || rememberedOnComplete === Composer.Empty) {
            rememberedOnComplete = { navigateHomeFromPaywall(navState) }
            composer.updateRememberedValue(rememberedOnComplete)
        }
        composer.endReplaceGroup()
        PaywallRoute(
            onPurchaseSuccess = rememberedOnComplete as Function0<Unit>,
            onClose = onClose,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
    
    /**
     * Backs onClose: navigates to home and removes the paywall entry and everything above it.
     */
    private fun navigateHome(navState: NavAppState) {
        navState.navController.navigate("home") {
            navigateHomeOptions(this)
        }
    }
    
    private fun navigateHomeOptions(navigate: NavOptionsBuilder) {
        navigate.popUpTo(AppRoute.PaywallRoute.route) {
            setPopUpToInclusive(this)
        }
    }
    
    private fun setPopUpToInclusive(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
    
    /**
     * Backs onPurchaseSuccess with the same route and pop rule as navigateHome. A change to one
     * chain must be mirrored in the other to keep both exits alike.
     */
    private fun navigateHomeFromPaywall(navState: NavAppState) {
        navState.navController.navigate("home") {
            navigateHomeFromPaywallOptions(this)
        }
    }
    
    private fun navigateHomeFromPaywallOptions(navigate: NavOptionsBuilder) {
        navigate.popUpTo(AppRoute.PaywallRoute.route) {
            setPopUpToInclusiveFromPaywall(this)
        }
    }
    
    private fun setPopUpToInclusiveFromPaywall(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
