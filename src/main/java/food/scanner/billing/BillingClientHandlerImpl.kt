/*
 * Wraps the Play Billing client for subscriptions and turns its callbacks into a stored subscribed
 * flag. onCreate builds and connects the client, and this object registers itself as every billing
 * listener. Once setup succeeds it fetches details for the configured plans and the user's active
 * subscription purchases. Owned purchases are processed into a flag that is saved through
 * billingDataStore and pushed to the success listener. Plan details are cached in
 * productDetailsState so a finished purchase can be reported to analytics with them. Buying goes
 * through purchaseFlow, which launchBillingFlow feeds with a plan id, and purchaseSubscription,
 * which opens the store's purchase screen from an Activity.
 */
package food.scanner.billing

import events.PurchaseEvents
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.attribution.AppsFlyerTracker
import logging.Logger
import app.measure.BillingDataStore
import billing.BillingClientLifecycle
import billing.BillingErrorListener
import billing.BillingSuccessListener
import billing.getFirstProductId
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.internal.immutableListOf
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance serves the whole app, so the one client connection, the listeners and the cached
 * plan details are shared by every caller.
 */
@Singleton
class BillingClientHandlerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val appsFlayerService: AppsFlyerTracker,
    private val billingDataStore: BillingDataStore,
    private val tlmAnalytics: AnalyticsTracker,
) : PurchasesResponseListener,
    PurchasesUpdatedListener,
    ProductDetailsResponseListener,
    BillingClientStateListener,
    BillingClientLifecycle {

    /**
     * Assigned only in onCreate, so any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Only the most recently set listener is called; while it is null, errors from
     * onPurchasesUpdated are dropped.
     */
    private var errorListener: BillingErrorListener? = null
    /**
     * Replaced on each setOnBillingSuccessListener call; while it is null, setSubscribed only
     * updates the store.
     */
    private var successListener: BillingSuccessListener? = null

    /**
     * Created with no replay and no buffer, so an id emitted while nothing collects purchaseFlow
     * is lost, and an emit waits for active collectors to take it.
     */
    private val purchaseChannel = MutableSharedFlow<String>()
    override val purchaseFlow = purchaseChannel.asSharedFlow()
    /**
     * Keyed by productId. It is null until the first details response arrives and again after an
     * empty one, and findProductDetails then returns null.
     */
    private val productDetailsState: MutableLiveData<Map<String, ProductDetails>?> =
        MutableLiveData(null)

    /**
     * Read from billingDataStore each time rather than from anything held in this object, so it
     * shows whatever setSubscribed last wrote there.
     */
    override val subscribedStatus: Flow<Boolean>
        get() = billingDataStore.isSubscriptionPurchased()

    /**
     * The listener is told synchronously, but the store is written in a launched coroutine, so a
     * subscribedStatus read right after this call may still see the old value.
     */
    private fun setSubscribed(subscribed: Boolean) {
        successListener?.onSuccess(subscribed)
        coroutineScope.launch {
            billingDataStore.setSubscriptionPurchased(subscribed)
        }
    }

    /**
     * The tracking event is sent even when nothing collects purchaseFlow; the plan id itself is
     * only emitted here, and the collector decides what to do with it.
     */
    override fun launchBillingFlow(subscriptionPlanId: String) {
        appsFlayerService.track(PurchaseEvents.BillingFlowStarted())
        coroutineScope.launch {
            purchaseChannel.emit(subscriptionPlanId)
        }

    }

    override fun setErrorListener(listener: BillingErrorListener) {
        this.errorListener = listener
    }

    /*
     * [PurchasesResponseListener]
     * Handle query purchases result
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        Logger.debug("onQueryPurchasesResponse responseCode = ${billingResult.responseCode}")
        Logger.debug("onQueryPurchasesResponse debugMessage = ${billingResult.debugMessage}")
        Logger.debug("onQueryPurchasesResponse purchases = ${purchases.joinToString()}")

        //CASE WHEN PURCHASES RESULT IS OK
        if (billingResult.responseCode == BillingResponseCode.OK) {
            // A non-OK result changes nothing. An OK result with no purchases is the only path
            // here that writes false without a purchase in hand.
            if (purchases.isEmpty()) {
                //USER IS NOT YET SUBSCRIBED
                setSubscribed(false)
            } else {
                //USER HAS 1 OR MORE ACTIVE SUBSCRIPTIONS - LOOP EACH SUBSCRIPTION
                //AND PROCESS EACH ONE
                purchases.forEach { processPurchase(purchase = it) }
            }
        }
    }

    /**
     * Besides storing the listener, this replays a stored true, so a screen that registers after a
     * purchase was processed still gets onSuccess(true). A stored false is not replayed.
     */
    override fun setOnBillingSuccessListener(listener: BillingSuccessListener) {
        this.successListener = listener
        coroutineScope.launch {
            // first() takes the current stored value and stops collecting, so the listener is not
            // called again on later changes through this coroutine.
            if (billingDataStore.isSubscriptionPurchased().first()) {
                listener.onSuccess(true)
            }
        }
    }

    /*
     * [ProductDetailsResponseListener]
     * Handle subscription new available purchase :)
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetails: List<ProductDetails>
    ) {
        Logger.debug("onProductDetailsResponse: ${billingResult.responseCode} ${billingResult.debugMessage}")
        Logger.debug("onProductDetailsResponse: ${productDetails.size} product(s)")
        Logger.debug("onProductDetailsResponse: ${productDetails.joinToString()}")

        // Each response replaces the whole map. Example: a response with plans A and B gives {A,
        // B}, and a later one with only B leaves {B}, so A can no longer be found for reporting.
        if (productDetails.isNotEmpty()) {
            val productDetailsMap = mutableMapOf<String, ProductDetails>()
            for (productDetail in productDetails) {

                // A repeated productId overwrites the earlier entry, so the last details for that
                // id win.
                val planId = productDetail.productId
                productDetailsMap[planId] = productDetail
            }
            productDetailsState.value = productDetailsMap
        } else {
            Logger.warn("onSubsDetailsResponse subsDetails is empty or null")
            productDetailsState.value = null
        }
    }

    /*
     * [PurchasesUpdatedListener]
     * Handles purchase events here :)
     *
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Logger.debug("onPurchasesUpdated responseCode = ${billingResult.responseCode}")
        Logger.debug("onPurchasesUpdated debugMessage = ${billingResult.debugMessage}")

        //CASE WHERE USER HAS PURCHASE SOMETHING
        if (billingResult.responseCode == BillingResponseCode.OK && !purchases.isNullOrEmpty()) {

            //LOOP THROUGH THE LIST OF PURCHASES
            for (purchase in purchases) {

                //PROCESS EACH ITEM
                processPurchase(purchase)
            }
            // Every purchase is processed above, but only the first is reported to analytics. If
            // it has no product id, the method returns without reporting; if its plan is not in
            // the cached map, it is reported with null details.
            val purchase = purchases.first()
            val productId = purchase.getFirstProductId() ?: return
            val productDetails = findProductDetails(productId)
            reportPurchase(purchase, productDetails)
        } else {
            Logger.warn("onPurchasesUpdated error. Response Code is ${billingResult.responseCode}")
            errorListener?.onError(BillingException.fromBillingResult(billingResult))
        }
    }

    /*
     * [BillingClientStateListener]
     * This listener is fired after billings setup it complete. This is a great place to start your queries
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.debug("onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}")

        // Both queries start only after a successful setup, and nothing here orders their replies,
        // so a purchase can be processed before the details map is filled.
        if (billingResult.responseCode == BillingResponseCode.OK) {

            //QUERY FOR YOUR AVAILABLE SUBSCRIPTIONS PRODUCT DETAILS
            queryAvailableSubscriptions()

            //QUERY FOR USER ACTIVE SUBSCRIPTIONS IF ANY
            queryActivePurchases()
        }
    }

    /*
     * [BillingClientStateListener]
     * Called to inform that the connection to the billing service was lost.
     * RECONNECTS WHEN THE CLIENT IS NOT READY
     */
    override fun onBillingServiceDisconnected() {
        Logger.debug("onBillingServiceDisconnected")
        // The isReady check avoids a second connection attempt. Passing this object again means a
        // successful reconnect reaches onBillingSetupFinished, which runs both queries again.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        }
    }

    /*
     *
     * ANDROID LIFECYCLE
     *
     *
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.debug("onCreate")

        // Builds a new client on every onCreate, replacing any earlier one, and registers this
        // object to receive onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        if (!billingClient.isReady) {
            Logger.debug("BillingClient: startConnection")
            billingClient.startConnection(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.debug("onDestroy")

        // Only a ready client is ended. The field keeps the old client, and a later onCreate
        // builds a fresh one.
        if (billingClient.isReady) {
            Logger.debug("BillingClient: endConnection")
            billingClient.endConnection()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Returns null when no details response has arrived, when the last one was empty, or when it
     * lacked this id.
     */
    private fun findProductDetails(productId:String): ProductDetails? {
        val productDetailsMap = productDetailsState.value
        return productDetailsMap?.get(productId)
    }

    /**
     * Purchase information processor.
     *
     * Case 1: Purchase is approved and acknowledged. MARK AS SUBSCRIBED
     *
     * Case 2: Purchase is approved and not acknowledged. ACKNOWLEDGE IT
     *
     * Otherwise the user is marked as not subscribed
     *
     */
    private fun processPurchase(purchase: Purchase) {
        Logger.debug("processPurchases")

        //CONSUME THE PURCHASE
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        billingClient.consumeAsync(consumeParams) { _, _ -> }


        Logger.debug("purchase.purchaseState --> ${purchase.purchaseState}")
        //PROCESS SUCCESSFUL AND VALID ACTIVE PURCHASES
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            //SET SUBSCRIPTION AS READY NOW BECAUSE PURCHASE IS VALID AND ACKNOWLEDGED
            if (purchase.isAcknowledged) {
                // Example: a PURCHASED purchase with isAcknowledged true writes true and returns
                // here, before the write below.
                setSubscribed(true)
                return
            }

            //CREATE THE ACKNOWLEDGE
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            //HANDLE THE ACKNOWLEDGE RESULT
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                setSubscribed(billingResult.responseCode == BillingResponseCode.OK)
            }
        }

        setSubscribed(false)
    }

    private fun queryAvailableSubscriptions() {
        Logger.debug("queryProductDetails")

        // Asks for subscription-type details for every id that Subscriptions.planIds() returns.
        // The reply reaches onProductDetailsResponse because this object is passed as the
        // listener.
        val productList = Subscriptions.planIds().map { planId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(planId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()

        //LETS QUERY FOR THE PRODUCT DETAILS
        billingClient.queryProductDetailsAsync(params, this)
    }

    override fun purchaseSubscription(activity: Activity, subscriptionId: String) {
        if (!billingClient.isReady) {
            Logger.debug("launchBillingFlow: BillingClient is not ready")
            billingClient.startConnection(this)
        }

        // Details for just this one plan are fetched again and handed to launchProductBillingFlow
        // through a lambda, so this reply never touches productDetailsState.
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            queryFor(subscriptionId)
        ).build()

        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            launchProductBillingFlow(activity, billingResult, productDetailsList)
        }

    }

    /**
     * Builds a one-element, read-only list that requests the id as a subscription product.
     */
    private fun queryFor(subscriptionId: String) = immutableListOf(
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(subscriptionId)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
    )

    private fun launchProductBillingFlow(
        activity: Activity,
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>
    ) {
        // Nothing happens on a non-OK result, or when no product has an offer with a usable token.
        // Example: with two products, where the first has no offers and the second has two, the
        // second product and its first offer's token are used.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            //WE WILL TAKE THE FIRST SUBSCRIPTION PRODUCT DETAIL
            val productDetails =
                productDetailsList?.firstOrNull { !it.subscriptionOfferDetails.isNullOrEmpty() }
            val token =
                productDetails?.subscriptionOfferDetails?.firstOrNull()?.offerToken
            if (productDetails != null
                && !token.isNullOrEmpty()
            ) {
                val billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams
                                .newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(token)
                                .build()
                        )
                    ).build()

                // The result only says whether the store's purchase screen opened. The purchase
                // outcome arrives later in onPurchasesUpdated.
                val billingResult =
                    billingClient
                        .launchBillingFlow(activity, billingFlowParams)
                Logger.debug("launchBillingFlow result --> ${billingResult.responseCode}")
            }
        }
    }

    private fun queryActivePurchases() {
        Logger.debug("queryProductDetails")

        // Only subscription purchases are listed, and the reply goes to onQueryPurchasesResponse.
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient.queryPurchasesAsync(params, this)
    }

    private fun reportPurchase(purchase: Purchase, productDetails: ProductDetails?) {
        tlmAnalytics.trackPurchase(purchase, productDetails)
    }
}
