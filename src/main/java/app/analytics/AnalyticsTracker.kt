/*
 * Fans every app analytics call out to several back ends. track goes to the Firebase and AppsFlyer
 * loggers and then to the Amplitude delegate. trackPurchase first sends the subscription to the
 * analytics client and then to the same two loggers. setCustomerId reaches only those loggers, and
 * it is also triggered by the client's install callback. The client is built lazily on its first
 * use, which is either onAppStart or a purchase.
 */
package app.analytics

import analytics.AnalyticsLogger
import analytics.events.AnalyticsEvent
import android.content.Context
import app.analytics3.FirebaseAnalyticsLogger
import app.attribution.AppsFlyerTracker
import app.config.InstallCallback
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.zendeno.android.analytics.AnalyticsClient
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

private const val ANALYTICS_API_KEY = "YOUR_ANALYTICS_API_KEY"

/**
 * The app's analytics: events go to Firebase, AppsFlyer and Amplitude; the install and
 * subscription purchases go to the in-house analytics server through its client, which keeps a
 * purchase until the server has it.
 */
@Singleton
class AnalyticsTracker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val firebaseAnalyticsLogger: FirebaseAnalyticsLogger,
    private val appsFlyerTracker: AppsFlyerTracker,
    private val amplitudeDelegate: AmplitudeAnalyticsViewModelDelegate,
) : AnalyticsLogger {

    /**
     * The Amplitude delegate is a LogAnalyticsEventDelegate, not an AnalyticsLogger, so it can't
     * sit in this list and never receives purchases or customer ids.
     */
    private val loggers: List<AnalyticsLogger> = listOf(firebaseAnalyticsLogger, appsFlyerTracker)

    /**
     * Built on first access rather than at injection, so the AppsFlyer uid is read at that moment.
     */
    private val analyticsClient: AnalyticsClient by lazy {
        AnalyticsClient.create(context, ANALYTICS_API_KEY) {
            appsFlyerUID = appsFlyerTracker.getAppsFlyerUid()
            // The user id the server assigns becomes the loggers' customer id.
            installCallback = InstallCallback { userId -> setCustomerId(userId) }
        }
    }

    /**
     * Sends the install unless its ids are stored, then resends the purchases still pending.
     */
    fun onAppStart() {
        analyticsClient.initialize()
    }

    override fun track(event: AnalyticsEvent) {
        loggers.forEach { it.track(event) }
        amplitudeDelegate.logEvent(event)
    }

    override fun trackPurchase(purchase: Purchase, productDetails: ProductDetails?) {
        // Only the first product id is sent. A purchase with an empty products list skips the
        // client but still reaches the loggers below.
        purchase.products.firstOrNull()?.let { productId ->
            analyticsClient.sendSubscriptionPurchase(productId, purchase.purchaseToken)
        }
        loggers.forEach { it.trackPurchase(purchase, productDetails) }
    }

    override fun setCustomerId(customerId: String?) {
        // A null id is passed to each logger unchanged.
        loggers.forEach { it.setCustomerId(customerId) }
    }
}
