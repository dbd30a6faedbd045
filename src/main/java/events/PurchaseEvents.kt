/*
 * Analytics event for the start of a billing flow. It carries no parameters.
 */
package events

import analytics.events.AnalyticsEvent

sealed class PurchaseEvents : AnalyticsEvent {

    override fun getParams(): Map<String, Any>? = null

    class BillingFlowStarted : PurchaseEvents() {

        override fun getName(): String = "billing_flow_started"
    }
}
