/*
 * Onboarding analytics events, one for viewing and one for completing. The sealed base fixes
 * params to null.
 */
package events

import analytics.events.AnalyticsEvent

sealed class OnboardingEvent : AnalyticsEvent {

    override fun getParams(): Map<String, Any>? = null

    class Viewed : OnboardingEvent() {

        override fun getName(): String = "onboarding_viewed"
    }

    class Completed : OnboardingEvent() {

        override fun getName(): String = "onboarding_completed"
    }
}
