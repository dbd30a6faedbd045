/*
 * Forwards analytics events, purchases and a customer ID to the AppsFlyer SDK. The SDK is
 * initialised and started in init, when the singleton is built, so every later call reaches a
 * started instance. Purchases are wrapped as AttributionEvent.PurchaseEvent and go through track,
 * which logs the event name before sending it.
 */
package app.attribution

import analytics.AnalyticsLogger
import android.content.Context
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import dagger.hilt.android.qualifiers.ApplicationContext
import analytics.events.AnalyticsEvent
import events.AttributionEvent
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger

@Singleton
class AppsFlyerTracker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val appsFlyer: AppsFlyerLib
) : AnalyticsLogger {

    init {
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, context)
        appsFlyer.setDebugLog(false)
        appsFlyer.start(context)
    }

    override fun track(event: AnalyticsEvent) {
        Logger.log("logEvent: ${event.name}")
        appsFlyer.logEvent(context, event.name, event.params)
    }

    fun getAppsFlyerUid(): String? = appsFlyer.getAppsFlyerUID(context)

    /**
     * productDetails may be null; it is passed into the event unchanged.
     */
    override fun trackPurchase(purchase: Purchase, productDetails: ProductDetails?) {
        track(AttributionEvent.PurchaseEvent(purchase, productDetails))
    }

    override fun setCustomerId(customerId: String?) {
        appsFlyer.setCustomerUserId(customerId)
    }
}
