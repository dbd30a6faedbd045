/*
 * Chooses the app's start route and publishes the subscription flag once, when the view model is
 * created, and starts a background sync of preferences and exceptions. The init block reads
 * onboarding completion and subscription status, emits the purchase flag and then the route, which
 * a UI can collect as read-only flows. onboardingStatus stays null until 500 ms after the route is
 * emitted.
 */
package food.scanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingClientLifecycle
import dagger.hilt.android.lifecycle.HiltViewModel
import fe.GeneralDataStore
import food.scanner.domain.SyncPreferencesAndExceptionsUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(
    private val generalDataStore: GeneralDataStore,
    private val syncPreferencesAndExceptionsUseCase: SyncPreferencesAndExceptionsUseCase,
    private val billingClientHandler: BillingClientLifecycle
) : ViewModel() {
    private val mutableRoute = MutableStateFlow<String?>(null)
    val route: StateFlow<String?> = mutableRoute.asStateFlow()
    var onboardingStatus: Boolean? = null

    private val mutablePurchased = MutableStateFlow(false)
    val purchased: StateFlow<Boolean> = mutablePurchased.asStateFlow()

    init {
        checkOnboardingCompleteStatus()
        downloadPrefAndException()
    }

    private fun checkOnboardingCompleteStatus() {
        viewModelScope.launch {
            // first() takes only the current value, so later changes to either flow never
            // re-route.
            val completed = generalDataStore.isOnboardingComplete().first()
            val purchased = billingClientHandler.subscribedStatus.first()

            mutablePurchased.emit(purchased)
            // For example, completed with no purchase gives "paywall"; not completed gives
            // "onboarding" whatever the purchase state.
            mutableRoute.emit(
                when {
                    completed && purchased -> "home"
                    completed && !purchased -> "paywall"
                    else -> "onboarding"
                }
            )
            delay(500)
            onboardingStatus = completed
        }
    }

    fun completeOnboarding() {
        viewModelScope.launch {
            // Only persists the flag; route is not recomputed here.
            generalDataStore.markOnboardingAsComplete(true)
        }
    }

    private fun downloadPrefAndException() {
        viewModelScope.launch {
            // Runs concurrently with the onboarding check, in its own coroutine.
            syncPreferencesAndExceptionsUseCase.invoke(params = Unit)
        }
    }
}
