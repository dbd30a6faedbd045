/*
 * Tracks the recipe filters a user has picked, grouped by filter type, and whether the select
 * button is enabled. toggleFilter adds or removes one filter and writes a whole new map, so
 * Compose state sees the change, then pushes the recomputed flag into the uiState flow.
 * filterLabels joins each type's labels from that map, such as "Vegan, Keto".
 */
package app.filters

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import food.scanner.ui.screen.recipes.filters.filter.RecipeFilter
import food.scanner.ui.screen.recipes.filters.filter.RecipeFilterType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

@HiltViewModel
class FiltersViewModel @Inject constructor() : ViewModel() {

    private val _uiState = MutableStateFlow(FiltersUiState())
    val uiState = _uiState.asStateFlow()
    val selectedFilters = mutableStateOf<Map<RecipeFilterType, List<RecipeFilter>>>(mapOf())

    val filterLabels: Map<RecipeFilterType, String>
        get() = selectedFilters.value.mapValues { (_, filters) ->
            filters.joinToString { it.label }
        }

    fun updateSelectEnabled() {
        _uiState.value = _uiState.value.copy(
            isSelectButtonEnable = selectedFilters.value.any { it.value.isNotEmpty() }
        )
    }

    fun toggleFilter(recipeFilterType: RecipeFilterType, filterItem: RecipeFilter) {
        val currentMap = selectedFilters.value.toMutableMap()
        val currentList = currentMap[recipeFilterType].orEmpty()

        // With [A] selected, toggling B gives [A, B]; toggling A then gives [B].
        val updatedList = if (filterItem in currentList) {
            currentList - filterItem
        } else {
            currentList + filterItem
        }
        currentMap[recipeFilterType] = updatedList
        selectedFilters.value = currentMap
        updateSelectEnabled()
    }
}
