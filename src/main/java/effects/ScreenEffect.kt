package effects

import analytics.events.AnalyticsEvent
import androidx.compose.runtime.Composable

@Composable
fun ScreenEffect(event: AnalyticsEvent) = analytics.TrackEvent(event)
