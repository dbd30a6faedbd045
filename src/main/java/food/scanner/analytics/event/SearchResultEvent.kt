/*
 * Analytics event for the empty search result state. It carries no parameters.
 */
package food.scanner.analytics.event

import analytics.events.AnalyticsEvent

sealed class SearchResultEvent : AnalyticsEvent {

    override fun getParams(): Map<String, Any>? = null

    class EmptyStateShown : SearchResultEvent() {

        override fun getName(): String = "search_result_empty_shown"
    }
}
