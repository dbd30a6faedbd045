/*
 * Holds the single generated recipe that screens sharing this view model display. A collector
 * started in init watches the stored generated-recipe list. Once a recipe has been set, the
 * collector swaps in the stored entry whose recipe value matches, mapped back to the UI model.
 * saveGeneratedRecipe converts a UI model and persists it.
 */
package food.scanner.ui.screen.recipes.generated.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.recipe.RecipeGeneratedUiModel
import app.recipes.RecipeMapper
import food.scanner.domain.recipe.GetGeneratedRecipeFlowUseCase
import food.scanner.domain.recipe.SaveGeneratedRecipeUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class GeneratedRecipeSharedViewModel @Inject constructor(
    private val saveGeneratedRecipeUseCase: SaveGeneratedRecipeUseCase,
    private val getGeneratedRecipeFlowUseCase: GetGeneratedRecipeFlowUseCase,
    private val recipeMapper: RecipeMapper,
) : ViewModel() {

    /**
     * Stays null until setRecipe runs, and while it is null, emissions of the stored list leave it
     * untouched.
     */
    private val recipeState = MutableStateFlow<RecipeGeneratedUiModel?>(null)
    val recipeFlow = recipeState.asStateFlow()

    init {
        loadSavedRecipe()
    }

    private fun loadSavedRecipe() {
        viewModelScope.launch {
            // collectLatest drops work on an earlier emission if a newer list arrives while it is
            // still running, and failed fetches change nothing here.
            getGeneratedRecipeFlowUseCase(Unit).collectLatest { fetchResponse ->
                val currentRecipe = recipeState.value
                fetchResponse.onSuccess { recipeList ->
                    if (currentRecipe != null) {
                        // Replace the shown recipe with its stored version
                        recipeList.first { recipe -> recipe.recipe == currentRecipe.recipe }
                            .let { storedRecipe ->
                                recipeState.update {
                                    recipeMapper.toRecipeAiUi(storedRecipe)
                                }
                            }
                    }
                }
            }
        }
    }

    fun setRecipe(recipe: RecipeGeneratedUiModel) {
        recipeState.update { recipe }
    }

    fun saveGeneratedRecipe(
        model: RecipeGeneratedUiModel,
    ) {
        // Mapping runs on the caller's thread before the launch, and only the save itself runs in
        // viewModelScope, so it is cancelled with the view model.
        recipeMapper.toRecipeAiFromUi(model).let { recipe ->
            viewModelScope.launch {
                saveGeneratedRecipeUseCase(recipe)
            }
        }
    }
}
