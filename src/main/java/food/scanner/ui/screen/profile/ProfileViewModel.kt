/*
 * Decides whether the profile screen shows its preferences and exceptions cards by asking two use
 * cases for counts and exposing each answer as Compose state. Both checks start in init, each in
 * its own viewModelScope coroutine, so they finish in no fixed order.
 */
package food.scanner.ui.screen.profile

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import analytics.LogAnalyticsEventDelegate
import food.scanner.domain.GetAllergenCountUseCase
import food.scanner.domain.GetTagCountUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val getAllergenCountUseCase: GetAllergenCountUseCase,
    private val getTagsCountUseCase: GetTagCountUseCase,
    private val logAnalyticsEventViewModelDelegate: LogAnalyticsEventDelegate
) : ViewModel(), LogAnalyticsEventDelegate by logAnalyticsEventViewModelDelegate {

    /**
     * Both flags start false, so the cards stay hidden until a lookup succeeds.
     */
    val preferencesState = mutableStateOf(false)
    val exceptionsState = mutableStateOf(false)

    init {
        isShouldShowPreferences()
        isShouldShowExceptions()
    }

    /**
     * A positive count sets the flag true, and zero or a failure sets it false. The function can
     * be called again to refresh.
     */
    fun isShouldShowExceptions() {
        viewModelScope.launch {
            getAllergenCountUseCase.invoke(Unit)
                .onSuccess {
                    exceptionsState.value = it > 0
                }
                .onFailure {
                    exceptionsState.value = false
                }
        }
    }

    fun isShouldShowPreferences() {
        viewModelScope.launch {
            getTagsCountUseCase.invoke(Unit)
                .onSuccess {
                    preferencesState.value = it > 0
                }
                .onFailure {
                    preferencesState.value = false
                }
        }
    }

}
