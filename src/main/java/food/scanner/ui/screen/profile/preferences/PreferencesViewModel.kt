/*
 * Holds the editable list of preference tags for one category and saves the selected ones. The
 * category index from saved state picks either the food or the non-food preferences flow. Each
 * successful result is mapped to UI models, published to tags and kept as the baseline, while
 * failed results leave the state unchanged. toggleTag flips one tag and compareChanges sets
 * hasChanges by comparing the list with that baseline. savePreferences hands the selected tags and
 * category to the save use case, then logs an analytics event.
 */
package food.scanner.ui.screen.profile.preferences

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import analytics.LogAnalyticsEventDelegate
import analytics.events.PreferencesEvent
import app.recipes.TagMapper
import food.scanner.domain.GetPreferencesByNonFoodCategoryFlowUseCase
import food.scanner.domain.GetPreferencesFoodFlowUseCase
import food.scanner.domain.SaveUserPreferencesUseCase
import food.scanner.ui.screen.profile.CategoryType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import uimodel.PreferencesUiModel

@HiltViewModel
class PreferencesViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val saveUserPreferencesUseCase: SaveUserPreferencesUseCase,
    private val getPreferencesFoodFlowUseCase: GetPreferencesFoodFlowUseCase,
    private val getPreferencesByNonFoodCategoryFlowUseCase: GetPreferencesByNonFoodCategoryFlowUseCase,
    private val preferencesMapper: TagMapper,
    private val logAnalyticsEventViewModelDelegate: LogAnalyticsEventDelegate
) : ViewModel(), LogAnalyticsEventDelegate by logAnalyticsEventViewModelDelegate {

    /**
     * Baseline for change detection; unset until the first successful emission.
     */
    private lateinit var previousChoice: List<PreferencesUiModel>
    /**
     * Construction fails with IllegalStateException if the argument is absent, and the next line
     * throws if it is not a valid index.
     */
    private val categoryTypeId: String = checkNotNull(savedStateHandle["categoryType"])

    // The saved state holds the category's index among the enum entries
    val categoryType: CategoryType = CategoryType.entries[categoryTypeId.toInt()]

    private val tags = MutableStateFlow<List<PreferencesUiModel>>(emptyList())
    val tagsFlow: StateFlow<List<PreferencesUiModel>> = tags

    private val hasChanges = MutableStateFlow(false)
    val hasChangesFlow: StateFlow<Boolean> = hasChanges

    init {
        getPreferences()
    }

    private fun compareChanges() {
        viewModelScope.launch {
            // Skips the comparison until a baseline exists, avoiding an uninitialized-property
            // exception.
            if (::previousChoice.isInitialized) {
                // Compares elements by value, so toggling a tag on and then off again makes the
                // lists equal and sets hasChanges back to false.
                hasChanges.emit(previousChoice != tags.value)
            }
        }
    }

    private fun getPreferences() {
        val preferencesFlow = when (categoryType) {
            CategoryType.FOOD -> getPreferencesFoodFlowUseCase(Unit)
            CategoryType.NON_FOOD -> getPreferencesByNonFoodCategoryFlowUseCase(Unit)
        }
        viewModelScope.launch {
            // Every new emission replaces both the shown list and the baseline, discarding unsaved
            // toggles.
            preferencesFlow.collectLatest { result ->
                result.onSuccess { preferencesList ->
                    val preferencesUiModels =
                        preferencesList.map { preferencesMapper.toPreferencesUi(it) }
                    tags.emit(preferencesUiModels)
                    previousChoice = preferencesUiModels
                }
            }
        }
    }

    fun toggleTag(tag: PreferencesUiModel) {
        val list = tags.value.toMutableList()
        // An unknown uuid leaves the list and hasChanges untouched.
        val index = list.indexOfFirst { it.uuid == tag.uuid }
        if (index != -1) {
            // Flips the passed tag's flag, not the stored one: a passed tag with isSelected true
            // stores false.
            list[index] = list[index].copy(isSelected = !tag.isSelected)
            tags.value = list
            compareChanges()
        }
    }

    fun savePreferences() {
        viewModelScope.launch {
            val selectedPreferences = tags.value.filter { it.isSelected }
            saveUserPreferencesUseCase(
                Pair(categoryType, selectedPreferences)
            )
            // Runs only after the save call returns; names join with ", ", as in "A, B".
            logEvent(
                event = PreferencesEvent.PreferencesSelected(
                    category = if (categoryType == CategoryType.FOOD) "food" else "non_food",
                    tags = selectedPreferences.joinToString { it.name }
                )
            )
        }
    }
}
