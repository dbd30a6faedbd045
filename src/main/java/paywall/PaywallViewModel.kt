/*
 * ViewModel that exposes the paywall's billing state and a loading flag as read-only StateFlows.
 * Construction reads the remote config into the loading flag and registers listeners on the
 * billing client. From then on, those listeners are the only writers of state. Purchases are
 * forwarded to the billing client by product id, and analytics logging is delegated to the
 * injected delegate.
 */
package paywall

import androidx.lifecycle.ViewModel
import analytics.LogAnalyticsEventDelegate
import billing.BillingClientLifecycle
import dagger.hilt.android.lifecycle.HiltViewModel
import config.RemoteConfigService
import food.scanner.billing.Subscriptions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

@HiltViewModel
class PaywallViewModel @Inject constructor(
    private val billingClientHandler: BillingClientLifecycle,
    private val remoteConfig: RemoteConfigService,
    logAnalyticsEventViewModelDelegate: LogAnalyticsEventDelegate,
) : ViewModel(), LogAnalyticsEventDelegate by logAnalyticsEventViewModelDelegate {

    /**
     * Stays null until the billing client calls one of the listeners registered in observeBilling.
     */
    private val mutableState: MutableStateFlow<PaywallState?> = MutableStateFlow(null)

    /**
     * Emits [PaywallState].
     */
    val state: StateFlow<PaywallState?> = mutableState.asStateFlow()

    /**
     * The initial true is replaced during init by the value of isInReview().
     */
    private val mutableIsLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Starts as `true` and is then set from [remoteConfig].
     */
    val isLoading: StateFlow<Boolean> = mutableIsLoading.asStateFlow()

    /**
     * Both calls run in the constructor, so isLoading holds the config value and the listeners are
     * in place before any collector subscribes.
     */
    init {
        loadRemoteConfig()
        observeBilling()
    }

    private fun loadRemoteConfig() {
        // Set once from isInReview() during construction; nothing in this class changes it
        // afterwards.
        mutableIsLoading.update { remoteConfig.isInReview() }
    }

    /**
     * Starts a purchase of [subscriptions] through [billingClientHandler].
     */
    fun startPurchase(
        subscriptions: Subscriptions
    ) {
        // Only the productId of subscriptions reaches the billing client.
        billingClientHandler.launchBillingFlow(subscriptions.productId)
    }

    private fun observeBilling() {
        billingClientHandler.run {
            // Each error replaces the current state, even Idle. A later ready callback moves it
            // back to Idle.
            setErrorListener { billingException ->
                mutableState.update { PaywallState.Error(billingException) }
            }
            // A false ready leaves state untouched, so an earlier Error or null stays in place.
            setOnBillingSuccessListener { ready ->
                if (ready) {
                    mutableState.update { PaywallState.Idle }
                }
            }
        }
    }
}
