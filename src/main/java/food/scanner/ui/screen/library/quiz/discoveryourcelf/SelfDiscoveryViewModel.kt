/*
 * Runs a four-page quiz in which the user picks food and non-food exceptions (allergens) and
 * preferences (tags). fetchPreferences, which init also calls, loads allergens and tags and splits
 * each by category title across the four pages. It then publishes them as Success in one
 * StateFlow, or ends in Failure or UnknownError. toggleItem flips one item's selection and
 * savePreferences passes the selected items of each page to the two save use cases. Both act only
 * while the state is Success, so they depend on a finished load.
 */
package food.scanner.ui.screen.library.quiz.discoveryourcelf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.product.Allergen
import app.product.Tag
import app.recipes.AllergenMapper
import app.recipes.TagMapper
import food.scanner.domain.FetchPrefsUseCase
import food.scanner.domain.SaveUserExceptionsUseCase
import food.scanner.domain.SaveUserPreferencesUseCase
import food.scanner.ui.screen.profile.CategoryType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import uimodel.ExceptionUiModel
import uimodel.PreferencesUiModel
import uimodel.UiModel

@HiltViewModel
class SelfDiscoveryViewModel @Inject constructor(
    private val fetchPrefsUseCase: FetchPrefsUseCase,
    private val preferencesMapper: TagMapper,
    private val exceptionsMapper: AllergenMapper,
    private val saveUserExceptionsUseCase: SaveUserExceptionsUseCase,
    private val saveUserPreferencesUseCase: SaveUserPreferencesUseCase
) : ViewModel() {

    /**
     * The flow starts in Loading, so the screen shows progress before the fetch started in init
     * completes.
     */
    private val state = MutableStateFlow<DiscoveryQuizState>(DiscoveryQuizState.Loading)
    val uiState = state.asStateFlow()

    init {
        fetchPreferences()
    }

    fun fetchPreferences() {
        // Every call resets the state to Loading, so a retry after Failure or UnknownError shows
        // progress again.
        state.value = DiscoveryQuizState.Loading
        viewModelScope.launch {
            val result = fetchPrefsUseCase.invoke(Unit)
            if (result.isSuccess) {
                // If the result succeeds but holds null, nothing is set and the state stays in
                // Loading.
                result.getOrNull()?.let {
                    setPreferencesState(it)
                }
            }
            result.onFailure {
                // Failures stay in Loading for 2 seconds first; only UnknownHostException becomes
                // Failure, and any other error becomes UnknownError.
                delay(2000)
                state.value = when (it) {
                    is UnknownHostException -> DiscoveryQuizState.Failure
                    else -> DiscoveryQuizState.UnknownError
                }
            }
        }
    }

    fun toggleItem(page: DiscoveryQuizPage, item: UiModel) {
        val currentState = uiState.value
        if (currentState is DiscoveryQuizState.Success) {
            // The item must be on the given page. first throws NoSuchElementException when no uuid
            // matches, which also happens when the page is absent and the list is empty.
            val pageItems = (currentState.prefs[page]?.toMutableList() ?: mutableListOf())
            val pref = pageItems.first { it.uuid == item.uuid }
            val position = pageItems.indexOf(pref)
            // Removing and re-adding at the same index keeps the toggled item in its place, so the
            // page order does not shift.
            pageItems.removeAt(position)
            pageItems.add(position, pref.withSelection(!pref.isSelected))

            val newPages = currentState.prefs.toMutableMap()
            newPages[page] = pageItems.toList()
            // newPages was built from the earlier snapshot; update writes it only if the state is
            // still Success and otherwise leaves the current state as it is.
            state.update {
                if (it is DiscoveryQuizState.Success) it.copy(prefs = newPages) else it
            }
        }
    }

    /**
     * Each of the four mappers converts the whole list and then keeps one exact, case-sensitive
     * category title. An item whose title is neither "Food" nor "Non-Food" appears on no page.
     */
    private fun mapExceptionsFood(allergens: List<Allergen>): List<ExceptionUiModel> {
        return allergens.map(exceptionsMapper::toExceptionUi).filter { it.categories.title == "Food" }
    }

    private fun mapExceptionsNonFood(allergens: List<Allergen>): List<ExceptionUiModel> {
        return allergens.map(exceptionsMapper::toExceptionUi).filter { it.categories.title == "Non-Food" }
    }

    private fun mapPreferencesFood(tags: List<Tag>): List<PreferencesUiModel> {
        return tags.map(preferencesMapper::toPreferencesUi).filter { it.categories.title == "Food" }
    }

    private fun mapPreferencesNonFood(tags: List<Tag>): List<PreferencesUiModel> {
        return tags.map(preferencesMapper::toPreferencesUi).filter { it.categories.title == "Non-Food" }
    }

    private fun setPreferencesState(data: Pair<List<Allergen>, List<Tag>>) {
        val (allergens, tags) = data
        // All four page keys are always present, even when a list is empty, so the prefs[page]
        // lookups in toggleItem and savePreferences find an entry.
        val pages: Map<DiscoveryQuizPage, List<UiModel>> = mapOf(
            DiscoveryQuizPage.EXCEPTION_FOOD to mapExceptionsFood(allergens),
            DiscoveryQuizPage.PREFERENCES_FOOD to mapPreferencesFood(tags),
            DiscoveryQuizPage.EXCEPTION_NON_FOOD to mapExceptionsNonFood(allergens),
            DiscoveryQuizPage.PREFERENCES_NON_FOOD to mapPreferencesNonFood(tags)
        )
        state.value = DiscoveryQuizState.Success(pages)
    }

    /**
     * The method reads only the current Success snapshot; in any other state it saves nothing.
     */
    fun savePreferences() {
        val currentState = uiState.value
        if (currentState is DiscoveryQuizState.Success) {
            // These casts hold only while exception pages contain ExceptionUiModel and preference
            // pages contain PreferencesUiModel, as setPreferencesState builds them. Any other
            // UiModel on those pages throws ClassCastException.
            val selectedExceptionsFood = currentState.prefs[DiscoveryQuizPage.EXCEPTION_FOOD]?.filter { it.isSelected }
                ?.map { it as ExceptionUiModel }
                ?: listOf()
            val selectedExceptionsNonFood = currentState.prefs[DiscoveryQuizPage.EXCEPTION_NON_FOOD]?.filter { it.isSelected }
                ?.map { it as ExceptionUiModel }
                ?: listOf()
            val selectedPreferencesFood = currentState.prefs[DiscoveryQuizPage.PREFERENCES_FOOD]?.filter { it.isSelected }
                ?.map { it as PreferencesUiModel }
                ?: listOf()
            val selectedPreferencesNonFood = currentState.prefs[DiscoveryQuizPage.PREFERENCES_NON_FOOD]?.filter { it.isSelected }
                ?.map { it as PreferencesUiModel }
                ?: listOf()

            // The four saves run one after another in a single coroutine; each category is saved
            // even when nothing in it is selected. The quiz leaves the back stack right after, which
            // clears this model: NonCancellable lets the saves finish.
            viewModelScope.launch(NonCancellable) {
                saveUserExceptionsUseCase.invoke(CategoryType.FOOD to selectedExceptionsFood)
                saveUserExceptionsUseCase.invoke(CategoryType.NON_FOOD to selectedExceptionsNonFood)
                saveUserPreferencesUseCase.invoke(CategoryType.FOOD to selectedPreferencesFood)
                saveUserPreferencesUseCase.invoke(CategoryType.NON_FOOD to selectedPreferencesNonFood)
            }
        }
    }
}
