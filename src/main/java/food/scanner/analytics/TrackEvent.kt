package food.scanner.analytics

import analytics.events.AnalyticsEvent
import androidx.compose.runtime.Composable

@Composable
fun TrackEvent(event: AnalyticsEvent) = analytics.TrackEvent(event)
