package paywall

import food.scanner.billing.BillingException

/**
 * State of the paywall.
 */
sealed class PaywallState {
    /**
     * Indicates that the billing is ready.
     */
    object Idle : PaywallState()

    /**
     * [BillingException] from the billing client.
     */
    class Error(val exception: BillingException) : PaywallState()
}
