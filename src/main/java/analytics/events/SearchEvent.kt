/*
 * Defines the search and history analytics events. Each subclass returns a fixed name, and only
 * OnSearchProduct overrides the null getParams.
 */
package analytics.events

internal sealed class SearchEvent : AnalyticsEvent {

    override fun getParams(): Map<String, Any>? = null

    class SearchProductShown : SearchEvent() {

        override fun getName(): String = "search_product_shown"
    }

    class SearchProductEmptyShown : SearchEvent() {

        override fun getName(): String = "search_product_empty_shown"
    }

    /**
     * The raw query text is sent unchanged as the "query" param. As a data class, two instances
     * with equal queries compare equal, whereas the plain classes here compare by identity.
     */
    data class OnSearchProduct(val query: String) : SearchEvent() {

        override fun getName(): String = "search_product"

        override fun getParams(): Map<String, Any>? =
            mapOf("query" to query)
    }

    class NewSearch : SearchEvent() {

        override fun getName(): String = "new_search_clicked"
    }

    class Scan : SearchEvent() {

        override fun getName(): String = "scan_clicked"
    }

    class HistoryShown : SearchEvent() {

        override fun getName(): String = "history_shown"
    }

    class EmptyHistory : SearchEvent() {

        override fun getName(): String = "history_empty_shown"
    }

    /**
     * Emits a name with the "history_" prefix, which groups it with HistoryShown and EmptyHistory
     * rather than with the search_product events.
     */
    class EmptySearch : SearchEvent() {

        override fun getName(): String = "history_search_empty_shown"
    }
}
