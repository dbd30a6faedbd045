/*
 * Forwards every onboarding event, unchanged, to analytics. logEvent comes from the injected
 * LogAnalyticsEventDelegate through Kotlin class delegation.
 */
package viewmodel

import analytics.LogAnalyticsEventDelegate
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import events.OnboardingEvent
import javax.inject.Inject

/**
 * The onboarding's events go to analytics; completing it is stored by MainViewModel.
 */
@HiltViewModel
class OnboardingViewModel @Inject constructor(
    logAnalyticsEventDelegate: LogAnalyticsEventDelegate,
) : ViewModel(), LogAnalyticsEventDelegate by logAnalyticsEventDelegate {

    fun onEvent(event: OnboardingEvent) {
        logEvent(event)
    }
}
