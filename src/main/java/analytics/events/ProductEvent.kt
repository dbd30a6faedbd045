/*
 * Defines the product-screen analytics events, each of which returns a fixed name from getName.
 * The base getParams returns null, so only the four data classes with a Boolean send a one-entry
 * map. Unlike the internal sibling hierarchies, this sealed class is public.
 */
package analytics.events

sealed class ProductEvent : AnalyticsEvent {

    override fun getParams(): Map<String, Any>? = null

    class ProductPreviewShown : ProductEvent() {

        override fun getName(): String = "product_preview_shown"
    }

    class ProductShown : ProductEvent() {

        override fun getName(): String = "product_shown"
    }

    class ScoringMethodShown : ProductEvent() {
        override fun getName(): String = "scoring_method_shown"
    }

    class ScoringMethodClicked : ProductEvent() {
        override fun getName(): String = "scoring_method_clicked"
    }

    /**
     * ScanEvent's NoInternetConnectionShownScan emits the same "no_internet_connection_shown"
     * name, so the name alone does not show which screen sent it.
     */
    class SomethingWentWrongShown : ProductEvent() {
        override fun getName(): String = "something_went_wrong_shown"
    }

    class NoInternetConnectionShown : ProductEvent() {
        override fun getName(): String = "no_internet_connection_shown"
    }

    /**
     * Three of these events use the same "is_open_section" key, and only the event name tells the
     * sections apart. For example, SuitableItemClicked(true) sends {"is_open_section": true} under
     * "suitable_item_clicked".
     */
    data class FoodExceptionClicked(val isOpen: Boolean) : ProductEvent() {

        override fun getName(): String = "food_exception_clicked"

        override fun getParams(): Map<String, Any>? =
            mapOf("is_open_section" to isOpen)
    }

    data class SuitableItemClicked(val isOpen: Boolean) : ProductEvent() {

        override fun getName(): String = "suitable_item_clicked"

        override fun getParams(): Map<String, Any>? =
            mapOf("is_open_section" to isOpen)
    }

    data class AddToFavoriteClicked(val isFavorite: Boolean) : ProductEvent() {

        override fun getName(): String = "add_to_favorite_clicked"

        override fun getParams(): Map<String, Any>? =
            mapOf("is_favorite" to isFavorite)
    }

    data class SupportAggressorClicked(val isOpen: Boolean) : ProductEvent() {

        override fun getName(): String = "support_aggressor_clicked"

        override fun getParams(): Map<String, Any>? =
            mapOf("is_open_section" to isOpen)
    }
}
