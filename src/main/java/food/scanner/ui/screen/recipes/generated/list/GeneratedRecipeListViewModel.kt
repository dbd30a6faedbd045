/*
 * Exposes the stored generated recipes as list screen state. A collector started in init turns
 * each emitted result into one of three states: Success with mapped UI models, Empty for a
 * zero-length list, or Error for a failure, which is also logged. The state stays null until the
 * first emission arrives.
 */
package food.scanner.ui.screen.recipes.generated.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.recipes.RecipeMapper
import food.scanner.domain.recipe.GetGeneratedRecipeFlowUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject
import logging.Logger

@HiltViewModel
class GeneratedRecipeListViewModel @Inject constructor(
    private val getGeneratedRecipeFlowUseCase: GetGeneratedRecipeFlowUseCase,
    private val recipeMapper: RecipeMapper,
) : ViewModel() {

    private val recipeState = MutableStateFlow<GeneratedRecipeListState?>(null)
    val recipeFlow = recipeState.asStateFlow()

    init {
        loadSavedRecipe()
    }

    private fun loadSavedRecipe() {
        viewModelScope.launch {
            getGeneratedRecipeFlowUseCase(Unit).collectLatest { fetchResponse ->
                fetchResponse
                    .onSuccess {
                        // Example: an emission with three stored recipes yields Success holding
                        // three mapped UI models in the same order, while an empty list yields
                        // Empty rather than a Success with no items.
                        if (it.isNotEmpty()) {
                            it.map {
                                recipeMapper.toRecipeAiUi(it)
                            }.let { recipes ->
                                recipeState.update {
                                    GeneratedRecipeListState.Success(
                                        recipes
                                    )
                                }
                            }
                        } else {
                            recipeState.update {
                                GeneratedRecipeListState.Empty
                            }
                        }
                    }.onFailure {
                        // A failure replaces any earlier Success, so previously shown recipes are
                        // dropped until a later successful emission.
                        recipeState.update {
                            GeneratedRecipeListState.Error
                        }
                        Logger.error(it)
                    }
            }
        }
    }
}
