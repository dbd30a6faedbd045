package tracking

import analytics.events.AnalyticsEvent
import androidx.compose.runtime.Composable

@Composable
fun TrackEvent(event: AnalyticsEvent) = analytics.TrackEvent(event)

@Composable
fun LogScreenEvent(event: AnalyticsEvent) = analytics.TrackEvent(event)

@Composable
fun LoggedComposable(event: AnalyticsEvent) = analytics.TrackEvent(event)
