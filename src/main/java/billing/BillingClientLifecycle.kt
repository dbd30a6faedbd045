/*
 * Declares the billing contract the app observes: a flow of subscription ids to buy, a stored
 * subscribed flag, purchase launching, and two single-method listeners for errors and success. As
 * a DefaultLifecycleObserver, it receives lifecycle callbacks once it is added to a lifecycle. The
 * extension below picks one product id from a Purchase.
 */
package billing

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import com.android.billingclient.api.Purchase
import food.scanner.billing.BillingException
import kotlinx.coroutines.flow.Flow

/**
 * The billing contract, implemented by BillingClientHandlerImpl. It follows the process
 * lifecycle.
 */
interface BillingClientLifecycle : DefaultLifecycleObserver {
    /** Subscription ids to buy; MainActivity starts a purchase for each. */
    val purchaseFlow: Flow<String>

    /** Whether a subscription is purchased, as stored. */
    val subscribedStatus: Flow<Boolean>

    fun launchBillingFlow(subscriptionPlanId: String)

    fun setErrorListener(listener: BillingErrorListener)

    fun setOnBillingSuccessListener(listener: BillingSuccessListener)

    fun purchaseSubscription(activity: Activity, subscriptionId: String)
}

fun interface BillingErrorListener {
    fun onError(exception: BillingException)
}

fun interface BillingSuccessListener {
    fun onSuccess(subscribed: Boolean)
}

/**
 * A purchase may list several products. Only the first id is returned, and null when the list is
 * empty.
 */
fun Purchase.getFirstProductId(): String? = products.firstOrNull()
