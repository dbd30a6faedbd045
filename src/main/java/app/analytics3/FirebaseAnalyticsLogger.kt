/*
 * Forwards the app's analytics events, purchases and customer id to Firebase Analytics. Generic
 * events become a bundle keyed by parameter name. Purchases become a fixed "in_app_purchased"
 * event, priced from the first base pricing phase of the product details.
 */
package app.analytics3

import android.os.Bundle
import analytics.events.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.core.os.bundleOf
import billing.getFirstBasePricingPhase
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class FirebaseAnalyticsLogger @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsLogger {
    override fun track(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(event.name, Bundle().apply {
            // Only String, Int and Boolean values go into the bundle, so a value of any other type
            // is dropped. A null params map logs the event with an empty bundle.
            event.params?.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Boolean -> putBoolean(key, value)
                }
            }
        })
    }

    override fun trackPurchase(purchase: Purchase, productDetails: ProductDetails?) {
        // Without product details or a base phase, the price fields become the string "unknown";
        // otherwise micros/1E6, e.g. 4990000 gives 4.99.
        val period = productDetails?.getFirstBasePricingPhase()
        // revenue and price always hold the same number, and new_subscription is always true
        // whatever the purchase is.
        firebaseAnalytics.logEvent(
            "in_app_purchased", bundleOf(
                "receiptId" to purchase.orderId,
                "revenue" to (period?.priceAmountMicros?.div(1E6) ?: "unknown"),
                "price" to (period?.priceAmountMicros?.div(1E6) ?: "unknown"),
                "currency" to (period?.priceCurrencyCode ?: "unknown"),
                "new_subscription" to true,
                "subscription_name" to productDetails?.name
            )
        )
    }

    override fun setCustomerId(customerId: String?) {
        firebaseAnalytics.setUserId(customerId)
    }
}
