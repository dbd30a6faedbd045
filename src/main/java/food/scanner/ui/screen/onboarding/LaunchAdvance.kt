package food.scanner.ui.screen.onboarding

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAdvance(
    private val scope: CoroutineScope,
    private val state: PagerState,
    private val onCompleted: () -> Unit
) : () -> Unit {
    // Moves to the next page, or finishes the onboarding on the last one.
    fun launchAdvance() {
        // Scrolling suspends, so the work runs in the given scope rather than in the click
        // handler.
        scope.launch {
            // On the last page the pager cannot scroll forward, so the tap finishes the onboarding
            // instead of moving.
            if (state.canScrollForward) {
                state.animateScrollToPage(state.currentPage + 1)
            } else {
                onCompleted()
            }
        }
    }

    override operator fun invoke(): Unit = launchAdvance()
}
