/*
 * Contract that each analytics destination fulfils: callers pass events, billing-library purchases
 * with optional product details, and a nullable customer id.
 */
package analytics

import analytics.events.AnalyticsEvent
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/**
 * One analytics destination: events, purchases and the customer id.
 */
interface AnalyticsLogger {

    fun track(event: AnalyticsEvent)

    fun trackPurchase(purchase: Purchase, productDetails: ProductDetails?)

    fun setCustomerId(customerId: String?)
}
