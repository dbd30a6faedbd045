/*
 * Backs a screen for picking exceptions within one category, whose position in CategoryType comes
 * from the navigation argument. The allergens flow loads synthetic and organic exceptions and maps
 * them to UI models. On each emission it records the already selected ones both as the loaded
 * baseline and in selectedMap. toggleAllergen edits selectedMap and recomputes hasChanges against
 * that baseline, and saveException persists the map's values for the category and logs them.
 */
package food.scanner.ui.screen.profile.exceptions

import analytics.LogAnalyticsEventDelegate
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import analytics.events.PreferencesEvent
import food.scanner.domain.GetExceptionsNonFoodFlowUseCase
import food.scanner.domain.SaveUserExceptionsUseCase
import food.scanner.ui.screen.profile.CategoryType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.recipes.AllergenMapper
import uimodel.ExceptionUiModel

@HiltViewModel
class ExpandedExceptionViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getExceptionsNonFoodFlowUseCase: GetExceptionsNonFoodFlowUseCase,
    private val exceptionsMapper: AllergenMapper,
    private val saveUserExceptionsUseCase: SaveUserExceptionsUseCase,
    private val logAnalyticsEventViewModelDelegate: LogAnalyticsEventDelegate,
) : ViewModel(), LogAnalyticsEventDelegate by logAnalyticsEventViewModelDelegate {

    /**
     * Throws IllegalStateException when the argument is absent, and toInt throws if the string is
     * not an integer.
     */
    private val categoryId = checkNotNull(savedStateHandle.get<String>("categoryType"))
    /**
     * The number indexes entries, so "1" picks the second CategoryType; a value outside the range
     * throws.
     */
    private val category = CategoryType.entries[categoryId.toInt()]

    // Selections as loaded, used to detect unsaved changes
    private var selectedAllergens = emptyList<ExceptionUiModel>()
    /**
     * Keyed by uuid, so toggling the same item twice keeps one entry; loads add entries but never
     * clear it.
     */
    private val selectedMap: MutableMap<String, ExceptionUiModel> = mutableMapOf()
    val hasChanges = MutableStateFlow(false)

    /**
     * A failed load becomes two empty lists. mergeAllergens runs only while this state is
     * collected, and upstream stays active for 5 s after the last collector leaves.
     */
    val allergens = getExceptionsNonFoodFlowUseCase(Unit)
        .map { result -> result.getOrElse { Pair(emptyList(), emptyList()) } }
        .map { it.first.map(exceptionsMapper::toExceptionUi) to it.second.map(exceptionsMapper::toExceptionUi) }
        .map { ExceptionsUiState.Success(it.first, it.second) }
        .onEach { mergeAllergens(it.synthetic, it.organic) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ExceptionsUiState.Empty
        )

    fun saveException() {
        viewModelScope.launch {
            // The event lists the names joined with commas, and every category other than FOOD is
            // logged as non_food.
            saveUserExceptionsUseCase(category to selectedMap.values.toList())
            logEvent(PreferencesEvent.ExceptionsSelected(
                category = if (category == CategoryType.FOOD) "food" else "non_food",
                allergens = selectedMap.values.joinToString { it.name }
            ))
        }
    }

    private fun mergeAllergens(
        synthetic: List<ExceptionUiModel>,
        organic: List<ExceptionUiModel>
    ) {
        selectedAllergens = synthetic.filter { it.isSelected } + organic.filter { it.isSelected }
        selectedAllergens.forEach { selectedMap[it.uuid] = it }
    }

    fun toggleAllergen(allergen: ExceptionUiModel) {
        // The caller passes the item with isSelected already set to its new state. With baseline
        // {A, B}, deselecting B leaves {A}, so hasChanges becomes true; selecting B again makes it
        // false.
        if (allergen.isSelected) {
            selectedMap[allergen.uuid] = allergen
        } else {
            selectedMap.remove(allergen.uuid)
        }
        selectedAllergensChanged()
    }

    private fun selectedAllergensChanged() {
        viewModelScope.launch {
            // Compared as sets: an item deselected and selected again moves to the map's end, and
            // the selection is still the one loaded.
            hasChanges.emit(selectedMap.values.toSet() != selectedAllergens.toSet())
        }
    }
}
