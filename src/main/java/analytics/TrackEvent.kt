/*
 * Gives composables a logger through a static composition local, and logs a single event from
 * composition through TrackEvent.
 */
package analytics

import analytics.events.AnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The logger that composables log to; MainActivity provides it.
 */
val LocalAnalytics = staticCompositionLocalOf<AnalyticsLogger> {
    error("No AnalyticsLogger provided")
}

/**
 * Logs [event] once, when this call enters the composition.
 */
@Composable
fun TrackEvent(event: AnalyticsEvent) {
    val logger = LocalAnalytics.current
    // The Unit key never changes, so a recomposition with a different event logs nothing; only
    // leaving and re-entering the composition logs again.
    LaunchedEffect(Unit) {
        logger.track(event)
    }
}
