package app.analytics

import analytics.events.AnalyticsEvent
import androidx.compose.runtime.Composable

@Composable
fun TrackEvent(event: AnalyticsEvent) = analytics.TrackEvent(event)

@Composable
fun LogScreenShownEffect(event: AnalyticsEvent) = analytics.TrackEvent(event)

@Composable
fun logAnalyticsEvent(event: AnalyticsEvent) = analytics.TrackEvent(event)
