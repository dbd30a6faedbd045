/*
 * Screen-view analytics events. Only the library screen is defined, and it is sent without
 * parameters.
 */
package events

import analytics.events.AnalyticsEvent

sealed class ScreenEvent : AnalyticsEvent {

    override fun getParams(): Map<String, Any>? = null

    class Library : ScreenEvent() {

        override fun getName(): String = "library_shown"
    }
}
