package ud

import analytics.events.AnalyticsEvent
import androidx.compose.runtime.Composable

@Composable
fun LogEvent(event: AnalyticsEvent) = analytics.TrackEvent(event)
