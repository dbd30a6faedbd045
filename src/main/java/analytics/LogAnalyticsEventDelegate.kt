/*
 * One-method contract through which a class passes AnalyticsEvent values on for logging.
 */
package analytics

import analytics.events.AnalyticsEvent

/**
 * Logs an event from a ViewModel; ViewModels implement it by delegation.
 */
interface LogAnalyticsEventDelegate {

    fun logEvent(event: AnalyticsEvent)
}
