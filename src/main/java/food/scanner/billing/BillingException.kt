/*
 * Maps a billing result to one of a fixed set of exception subclasses, which onPurchasesUpdated
 * passes to the error listener, so a caller can branch on the type and still read the debug
 * message.
 */
package food.scanner.billing

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult

sealed class BillingException(message: String?) :
    Exception(message) {

    companion object {
        /**
         * A null result, or any code not matched, OK included, gives Error. Its message is the
         * result's debug message, or null when there is no result.
         */
        fun fromBillingResult(billingResult: BillingResult?): BillingException {
            return when (billingResult?.responseCode) {
                BillingResponseCode.ITEM_NOT_OWNED -> ItemNotOwned(billingResult.debugMessage)
                BillingResponseCode.BILLING_UNAVAILABLE -> BillingUnavailable(billingResult.debugMessage)
                BillingResponseCode.SERVICE_UNAVAILABLE -> ServiceUnavailable(billingResult.debugMessage)
                -1 -> ServiceDisconnected(billingResult.debugMessage)
                else -> Error(billingResult?.debugMessage)
            }
        }

    }
}
