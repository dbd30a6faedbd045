/*
 * Forwards analytics events to an Amplitude client, converting each event's params map into a
 * JSONObject of event properties.
 */
package app.analytics

import analytics.LogAnalyticsEventDelegate
import analytics.events.AnalyticsEvent
import com.amplitude.api.AmplitudeClient
import javax.inject.Inject
import org.json.JSONObject

/**
 * The ViewModels' event delegate: each event goes to Amplitude, its params as event properties.
 */
class AmplitudeAnalyticsViewModelDelegate @Inject constructor(
    private val amplitude: AmplitudeClient
) : LogAnalyticsEventDelegate {

    override fun logEvent(event: AnalyticsEvent) {
        // A null params map is passed on as null rather than as an empty JSONObject, so such
        // events carry no properties.
        amplitude.logEvent(event.name, event.params?.let { JSONObject(it) })
    }
}
