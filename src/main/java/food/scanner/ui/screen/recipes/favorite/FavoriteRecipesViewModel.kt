/*
 * Exposes favorite recipes as a read-only state flow. Construction starts collecting the favorites
 * use case, and each successful result becomes Empty or a Success with mapped models. A favorite
 * click only calls the change use case and does not touch the state itself, so the state changes
 * only when the collected flow emits again.
 */
package food.scanner.ui.screen.recipes.favorite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.recipe.RecipeUiModel
import app.recipes.RecipeMapper
import food.scanner.domain.recipe.ChangeRecipeFavoriteStateUseCase
import food.scanner.domain.recipe.GetFavoritesRecipesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class FavoriteRecipesViewModel @Inject constructor(
    private val getFavoritesRecipesUseCase: GetFavoritesRecipesUseCase,
    private val changeRecipeFavoriteStateUseCase: ChangeRecipeFavoriteStateUseCase,
    private val recipeMapper: RecipeMapper,
) : ViewModel() {
    /**
     * Starts as Loading, so the screen shows loading until the first successful emission arrives,
     * and a failure before that keeps it in Loading.
     */
    private val mutableUiState = MutableStateFlow<FavoriteRecipesState>(FavoriteRecipesState.Loading)
    val uiState = mutableUiState.asStateFlow()

    init {
        getFavoriteRecipes()
    }

    private fun getFavoriteRecipes() {
        viewModelScope.launch {
            // collectLatest cancels handling of an older emission once a newer one arrives, and
            // collection runs until viewModelScope is cleared.
            getFavoritesRecipesUseCase(Unit).collectLatest { result ->
                // Failed results leave the current state unchanged
                result.onSuccess {
                    if (it.isEmpty()) {
                        mutableUiState.update { FavoriteRecipesState.Empty }
                    } else {
                        val recipes = it.map(recipeMapper::toRecipeUi)

                        mutableUiState.update {
                            FavoriteRecipesState.Success(recipes = recipes)
                        }
                    }
                }
            }
        }
    }

    fun onFavoriteClicked(recipe: RecipeUiModel) {
        viewModelScope.launch {
            changeRecipeFavoriteStateUseCase(recipe)
        }
    }
}
