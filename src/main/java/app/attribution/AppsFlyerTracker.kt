package app.attribution

import analytics.AnalyticsLogger
import android.content.Context
import billing.PurchaseCallback
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import analytics.events.AnalyticsEvent
import events.AttributionEvent
import logging.Logger

class AppsFlyerTracker(
    private val context: Context,
    private val appsFlyer: AppsFlyerLib
) : AnalyticsLogger {

    /**
     * Constructing this tracker initialises and starts the SDK immediately.
     */
    init {
        appsFlyer.init("YOUR_APPSFLYER_DEV_KEY", null, context)
        appsFlyer.setDebugLog(false)
        appsFlyer.start(context)
    }

    override fun track(event: AnalyticsEvent) {
        Logger.log("logEvent: ${event.name}")
        appsFlyer.logEvent(context, event.name, event.parameters)
    }

    fun getAppsFlyerUid(): String? = appsFlyer.getAppsFlyerUID(context)

    override fun trackPurchase(purchase: Purchase, callback: PurchaseCallback?) {
        // Purchases take the generic event path, so they are logged and sent like any other event.
        track(AttributionEvent.PurchaseEvent(purchase, callback))
    }

    override fun setCustomerId(customerId: String?) {
        appsFlyer.setCustomerUserId(customerId)
    }
}
