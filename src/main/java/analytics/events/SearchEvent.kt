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
     * The query is sent as given under "query"; an empty query still sends the key with an empty
     * value.
     */
    data class OnSearchProduct(val query: String) : SearchEvent() {

        override fun getName(): String = "search_product"

        override fun getParams(): Map<String, Any>? =
            mapOf("query" to query)
    }
}
