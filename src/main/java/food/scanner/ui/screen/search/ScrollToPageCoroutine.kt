/*
 * Animates the given pager state to a fixed page; invoke suspends until that scroll animation
 * ends.
 */
package food.scanner.ui.screen.search

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageCoroutine(
    private val state: PagerState,
    private val page: Int,
) {
    suspend fun invoke(scope: CoroutineScope) {
        state.animateScrollToPage(page)
    }
}
