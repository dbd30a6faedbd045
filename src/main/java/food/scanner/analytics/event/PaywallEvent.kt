/*
 * Paywall analytics events: the paywall being shown, continue being tapped, and taps on the terms
 * of use and privacy policy links. The sealed base returns null params, so each subclass supplies
 * only its name.
 */
package food.scanner.analytics.event

import analytics.events.AnalyticsEvent

sealed class PaywallEvent : AnalyticsEvent {

    override fun getParams(): Map<String, Any>? = null

    class PaywallShown : PaywallEvent() {

        override fun getName(): String = "paywall_shown"
    }

    class PaywallContinueClicked : PaywallEvent() {

        override fun getName(): String = "paywall_continue_clicked"
    }

    class TermsOfUseClicked : PaywallEvent() {

        override fun getName(): String = "paywall_terms_of_use_clicked"
    }

    class PrivacyPolicyClicked : PaywallEvent() {

        override fun getName(): String = "paywall_privacy_policy_clicked"
    }
}
