/*
 * Shows and saves a user's food exception choices for one category taken from the navigation
 * arguments. The exceptions flow loads the stored items, turns them into UI models and records
 * which ones are selected. The screen then reports each new selection, and hasChanges turns true
 * when it differs from that recorded set. Saving stores the chosen items for the category and then
 * logs an analytics event.
 */
package food.scanner.ui.screen.profile.exceptions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import analytics.LogAnalyticsEventDelegate
import analytics.events.PreferencesEvent
import app.recipes.AllergenMapper
import food.scanner.domain.GetExceptionsFoodFlowUseCase
import food.scanner.domain.SaveUserExceptionsUseCase
import food.scanner.ui.screen.profile.CategoryType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import uimodel.ExceptionUiModel

@HiltViewModel
class ExceptionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getExceptionsFoodFlowUseCase: GetExceptionsFoodFlowUseCase,
    private val exceptionsMapper: AllergenMapper,
    private val saveUserExceptionsUseCase: SaveUserExceptionsUseCase,
    private val logAnalyticsEventViewModelDelegate: LogAnalyticsEventDelegate
) : ViewModel(), LogAnalyticsEventDelegate by logAnalyticsEventViewModelDelegate {

    private lateinit var previousChoice: List<ExceptionUiModel>

    /**
     * Throws IllegalStateException when the "categoryType" argument is missing.
     */
    private val categoryId = checkNotNull(savedStateHandle.get<String>("categoryType"))

    /**
     * The argument is a numeric index into CategoryType.entries, so "0" selects the first entry; a
     * non-numeric or out-of-range value throws during construction.
     */
    private val categoryType = CategoryType.entries[categoryId.toInt()]

    private val mutableHasChanges: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * A failed result becomes an empty list, so the screen still reaches Loaded. Collection starts
     * with Loading and stops five seconds after the last subscriber leaves; a restart emits again
     * and resets previousChoice.
     */
    val exceptions: StateFlow<ExceptionsState> = getExceptionsFoodFlowUseCase(Unit)
        .map { exceptions -> exceptions.getOrElse { emptyList() } }
        .map { exceptions -> exceptions.map { allergen -> exceptionsMapper.toExceptionUi(allergen) } }
        .map { exceptions -> ExceptionsState.Loaded(exceptions = exceptions) }
        .onEach { exceptionState ->
            previousChoice = exceptionState.exceptions.filter { it.isSelected }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ExceptionsState.Loading)
    val hasChanges: StateFlow<Boolean> = mutableHasChanges

    fun onSelectedAllergenChanged(allergens: List<ExceptionUiModel>) {
        viewModelScope.launch {
            // Before the first Loaded emission previousChoice is unset and reading it would throw,
            // so early calls are ignored.
            if (!::previousChoice.isInitialized) return@launch

            // Sorting by uuid makes order irrelevant: picking b then a matches a stored a, b, so
            // no change is reported.
            val currentIds =
                allergens.sortedBy { it.uuid }.map { it.uuid }
            val previousIds =
                previousChoice.sortedBy { it.uuid }.map { it.uuid }

            // Emits whether the current selection differs from the stored one.
            mutableHasChanges.emit(currentIds != previousIds)
        }
    }


    fun saveExceptions(allergens: List<ExceptionUiModel>) {
        viewModelScope.launch {
            val userException = categoryType to allergens

            // If this call throws, the coroutine ends before the event is logged.
            saveUserExceptionsUseCase(userException)

            // Any category other than FOOD is logged as "non_food".
            val category = if(categoryType == CategoryType.FOOD) "food" else "non_food"
            // Uses the default ", " separator, giving for example "Milk, Eggs".
            val selectedAllergens = allergens.joinToString { it.name }
            val event = PreferencesEvent.ExceptionsSelected(category, selectedAllergens)
            logEvent(event)
        }
    }
}
