/*
 * Loads recipes that match filters passed in through SavedStateHandle and exposes them as a state
 * flow. The four filter lists are parsed once at construction, and init then starts the fetch and
 * builds the filter label. getRecipes publishes a Success list and then launches
 * getFavoriteRecipes, which reads that state and rewrites it with favorite flags matched by title.
 * A failed fetch becomes Offline for host lookup errors and Error otherwise.
 */
package food.scanner.ui.screen.recipes.recipelist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import food.scanner.domain.recipe.ChangeRecipeFavoriteStateUseCase
import food.scanner.domain.recipe.GetFavoritesRecipesUseCase
import food.scanner.ui.screen.recipes.filters.filter.Calories
import food.scanner.ui.screen.recipes.filters.filter.Courses
import food.scanner.ui.screen.recipes.filters.filter.Diet
import food.scanner.ui.screen.recipes.filters.filter.Time
import java.net.UnknownHostException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.recipes.RecipeMapper
import app.recipe.RecipeFilters
import app.recipe.RecipeUiModel
import app.recipe.usecase.GetRecipesByFiltersUseCase
import javax.inject.Inject
import logging.Logger

@HiltViewModel
class RecipeListViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getRecipesByFiltersUseCase: GetRecipesByFiltersUseCase,
    private val getFavoritesRecipesUseCase: GetFavoritesRecipesUseCase,
    private val changeRecipeFavoriteStateUseCase: ChangeRecipeFavoriteStateUseCase,
    private val recipeMapper: RecipeMapper,
) : ViewModel() {

    /**
     * Stays null until the first fetch finishes, then holds Success, Offline or Error.
     */
    private val _uiState = MutableStateFlow<RecipeListState?>(null)
    val uiState = _uiState.asStateFlow()
    /**
     * Empty until updateSelectedLabel runs from init.
     */
    private val _selectedLabel = MutableStateFlow("")
    val selectedLabel = _selectedLabel.asStateFlow()

    /**
     * Null when no "courses" argument exists. Otherwise the string is split on comma plus space,
     * so "A, B" gives two entries but "A,B" gives one, and each part goes through
     * Courses.valueOfOrDefault.
     */
    private val selectedCourses = savedStateHandle.get<String>("courses")
        ?.split(", ")
        ?.map { Courses.valueOfOrDefault(it) }

    /**
     * Parsed the same way as courses, and null means no calorie argument was passed.
     */
    private val selectedCalories = savedStateHandle.get<String>("calories")
        ?.split(", ")
        ?.map { Calories.valueOfCalories(it) }

    private val selectedTimes = savedStateHandle.get<String>("time")
        ?.split(", ")
        ?.map { Time.valueOfTime(it) }

    private val selectedDiets = savedStateHandle.get<String>("diet")
        ?.split(", ")
        ?.map { Diet.valueOfDiet(it) }

    // Marks the loaded recipes that are among the stored favorites.
    private fun getFavoriteRecipes(){
        // collectLatest cancels the handling of an older favorites emission when a newer one
        // arrives. Running in viewModelScope ends the collection when the ViewModel is cleared.
        viewModelScope.launch {
            getFavoritesRecipesUseCase(Unit).collectLatest { result ->

                result.onSuccess { favorites ->

                    val currentState = _uiState.value

                    // Emissions that arrive while the state is null, Offline or Error are dropped,
                    // because the merge only applies to a loaded list.
                    if (currentState is RecipeListState.Success) {
                        val mergedRecipes = currentState.recipes.map { recipe ->
                            Logger.debug("recipes --> " + recipe)
                            // Matching is by title, not by id, so recipes with equal titles all
                            // take the first matching favorite's uuid.
                            val matchingFavorite = favorites.find {
                                it.title == recipe.title
                            }
                            Logger.debug("matchingFavorite --> " + matchingFavorite)
                            if (matchingFavorite != null) {
                                // A matching recipe takes the favorite's uuid and is flagged
                                // favorite. A recipe with no match is set to false, so a recipe
                                // that has left the favorites is cleared on the next emission.
                                recipe.copy(uuid = matchingFavorite.uuid, isFavorite = true)
                            } else {
                                recipe.copy(isFavorite = false)
                            }
                        }.toMutableList()
                        _uiState.value = RecipeListState.Success(recipes = mergedRecipes)
                    }
                }

                result.onFailure { throwable ->
                    Logger.error(throwable)
                }
            }
        }
    }
    fun getRecipes() {
        viewModelScope.launch {

            // Passes all four parsed lists, nulls included, in one RecipeFilters.
            val result = getRecipesByFiltersUseCase(
                RecipeFilters(
                    courses = selectedCourses,
                    calories = selectedCalories,
                    time = selectedTimes,
                    diet = selectedDiets
                )
            )

            result
                .onSuccess { recipeList ->
                    _uiState.update {
                        RecipeListState.Success(recipes = recipeList.map { recipeMapper.toRecipeUi(it) })
                    }
                    // This runs after Success is published because the merge reads _uiState. Each
                    // call launches a new favorites collection, and none is cancelled here.
                    getFavoriteRecipes()
                }
                .onFailure { failure ->
                    Logger.error("onFailure " + failure)
                    // An UnknownHostException (host lookup failed) maps to Offline. Every other
                    // failure maps to Error.
                    _uiState.value = if(failure is UnknownHostException) RecipeListState.Offline else RecipeListState.Error
                }
        }
    }

    /**
     * updateSelectedLabel needs only the parsed filters, so it does not wait for the launched
     * fetch.
     */
    init {
        getRecipes()
        updateSelectedLabel()
    }

    fun updateSelectedLabel() {
        val activeFilters = listOf(
            selectedCourses,
            selectedCalories,
            selectedTimes,
            selectedDiets
        )

        // Counts how many of the four filter kinds were passed at all.
        val count = activeFilters.count { it != null }

        // Worked cases: courses "A, B" alone gives count 1 but size 2, so the label is "Selected".
        // A single calorie value alone gives that value's label. With nothing passed, the label
        // falls through to "Selected".
        _selectedLabel.value = when {
            count >= 2 -> "Selected"
            activeFilters.any { (it?.size ?: 0) >= 2 } -> "Selected"

            // These branches are reached only when exactly one kind holds exactly one entry. split
            // always yields at least one element, so first() cannot throw.
            selectedCourses != null -> selectedCourses.first().label
            selectedCalories != null -> selectedCalories.first().label
            selectedTimes != null -> selectedTimes.first().label
            selectedDiets != null -> selectedDiets.first().label

            else -> "Selected"
        }
    }

    /**
     * The toggle result is ignored and uiState is not touched here. The list shows the change only
     * if the favorites flow emits again.
     */
    fun onFavoriteClicked(recipe: RecipeUiModel) {
        viewModelScope.launch {
            changeRecipeFavoriteStateUseCase(recipe)
        }
    }
}
