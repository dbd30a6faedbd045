/*
 * A Hilt ViewModel that implements LogAnalyticsEventDelegate itself and passes each event to the
 * injected delegate, so composables can log through a lifecycle-scoped object.
 */
package app.ui.composables

import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsEvent
import analytics.LogAnalyticsEventDelegate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LogAnalyticsViewModel @Inject internal constructor(
    private val analyticsDelegate: LogAnalyticsEventDelegate
) : ViewModel(), LogAnalyticsEventDelegate {

    override fun logEvent(event: AnalyticsEvent) {
        analyticsDelegate.logEvent(event)
    }
}
