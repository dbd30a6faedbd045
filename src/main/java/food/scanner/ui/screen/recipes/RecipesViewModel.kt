/*
 * Runs recipe generation for the screen and counts saved generated recipes, exposing each as a
 * read-only StateFlow. generateRecipe sets loading, then maps the use case result to success,
 * offline or error. retryGenerateRecipe resends the last failed input, and clearRecipe cancels the
 * request and resets the state. Collection of the saved count starts at construction.
 */
package food.scanner.ui.screen.recipes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import food.scanner.domain.recipe.GetGeneratedRecipeFlowUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.recipes.RecipeMapper
import app.recipe.usecase.GenerateRecipeUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class RecipesViewModel @Inject constructor(
    private val generateRecipeUseCase: GenerateRecipeUseCase,
    private val getGeneratedRecipeFlowUseCase: GetGeneratedRecipeFlowUseCase,
    private val recipeMapper: RecipeMapper,
) : ViewModel() {

    /**
     * null means nothing requested or cleared, unlike LoadingState, which marks a request in flight.
     */
    private val uiState = MutableStateFlow<RecipeUiState?>(value = null)
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Starts at 0 and is replaced by the size of each list the saved-recipe flow emits.
     */
    private val savedCount = MutableStateFlow(value = 0)
    val savedCountFlow = savedCount.asStateFlow()

    init {
        loadSavedGeneratedRecipe()
    }

    private var lastIngredients: String? = null

    private var generateJob: Job? = null

    fun generateRecipe(ingredients: String) {

        // Each call cancels the request before it, so only the latest one sets the state.
        uiState.update { RecipeUiState.LoadingState }

        generateJob?.cancel()
        generateJob = viewModelScope.launch {

            val result = generateRecipeUseCase(ingredients)

            if (result.isSuccess) {
                val recipeAiDto = recipeMapper.toRecipeAiUi(result.getOrThrow())
                uiState.update {
                    RecipeUiState.Success(recipeAiDto)
                }
            } else {
                val exception = result.exceptionOrNull()

                // Failures wait one second with LoadingState still shown, and if the job is
                // cancelled during this wait, neither the error state nor lastIngredients is set.
                delay(1_000)

                // Only a failure records the input for retryGenerateRecipe, and a success leaves
                // it unchanged.
                lastIngredients = ingredients

                uiState.update {
                    // An UnknownHostException, which is thrown when a host name cannot be
                    // resolved, maps to OfflineState, and any other failure maps to ErrorState.
                    if (exception is UnknownHostException) {
                        RecipeUiState.OfflineState
                    } else {
                        RecipeUiState.ErrorState
                    }
                }
            }
        }
    }

    fun loadSavedGeneratedRecipe() {
        viewModelScope.launch {
            // The collector runs for the ViewModel's lifetime; each success replaces the count
            // with the list size (three saved recipes give 3), while failures are only logged and
            // keep the previous count.
            getGeneratedRecipeFlowUseCase(Unit).collectLatest { result ->
                result
                    .onSuccess { savedGeneratedRecipe ->
                        savedCount.update { savedGeneratedRecipe.size }
                    }
                    .onFailure {
                        Timber.e(it)
                    }
            }
        }
    }

    fun clearRecipe() {
        // Cancelling first stops a running request from writing Success or an error after the
        // state is reset.
        generateJob?.cancel()
        lastIngredients = null
        uiState.update { null }
    }

    fun retryGenerateRecipe() {
        // Calls generateRecipe with the stored input, which shows LoadingState again, and does
        // nothing when no input is stored.
        lastIngredients?.let {
            generateRecipe(it)
        }
    }
}
