/*
 * Builds the af_purchase payload for the attribution tracker from a Play Billing purchase and,
 * when available, its product details.
 */
package events

import analytics.events.AnalyticsEvent
import billing.getFirstBasePricingPhase
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * Events for the attribution (AppsFlyer) tracker, under AppsFlyer's own event and parameter names.
 */
sealed class AttributionEvent : AnalyticsEvent {

    class PurchaseEvent(
        private val purchase: Purchase,
        private val productDetails: ProductDetails?
    ) : AttributionEvent() {

        override fun getName(): String = "af_purchase"

        override fun getParams(): Map<String, Any>? {
            val period = productDetails?.getFirstBasePricingPhase()
            return buildMap {
                // Only the purchase's first product id is sent. A purchase with no products omits
                // af_content_id.
                purchase.products.firstOrNull()?.let { put("af_content_id", it) }
                if (period != null) {
                    // Micros become currency units when divided by one million; for example,
                    // 12990000 micros gives 12.99. With no pricing phase, revenue and currency are
                    // both left out.
                    put("af_revenue", period.priceAmountMicros / 1E6)
                    put("af_currency", period.priceCurrencyCode)
                }
            }
        }
    }
}
