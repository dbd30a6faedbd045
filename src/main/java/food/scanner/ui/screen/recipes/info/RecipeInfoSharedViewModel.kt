package food.scanner.ui.screen.recipes.info

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import food.scanner.domain.recipe.ChangeRecipeFavoriteStateUseCase
import food.scanner.domain.recipe.GetFavoritesRecipesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.recipe.RecipeUiModel
import javax.inject.Inject

/**
 * Shared view model for the recipe info screens.
 *
 * This view model holds the current recipe that the user is viewing. Also in this viewmodel,
 * the favorites of the recipe are loaded, by comparing their recipe name.
 */
@HiltViewModel
class RecipeInfoSharedViewModel @Inject constructor(
    private val changeRecipeFavoriteStateUseCase: ChangeRecipeFavoriteStateUseCase,
    private val getFavoritesRecipesUseCase: GetFavoritesRecipesUseCase
) : ViewModel() {

    /**
     * Null until setRecipe is called.
     */
    private val recipeState: MutableStateFlow<RecipeUiModel?> = MutableStateFlow(null)

    val recipe: StateFlow<RecipeUiModel?> = recipeState.asStateFlow()

    private var favoritesJob: Job? = null

    init {
        loadFavoriteRecipes()
    }

    private fun loadFavoriteRecipes() {
        favoritesJob?.cancel()
        favoritesJob = viewModelScope.launch {
            getFavoritesRecipesUseCase(Unit)
                .collectLatest { result ->
                    result.onSuccess {
                        // Favorites emitted while no recipe is selected are dropped.
                        recipeState.value?.let { recipe ->
                            val favoriteRecipe =
                                it.firstOrNull { it.title == recipe.title }
                            recipeState.update {
                                if (favoriteRecipe != null)
                                    // Takes the stored favorite's uuid so a later toggle refers to
                                    // that entry.
                                    recipe.copy(uuid = favoriteRecipe.uuid, isFavorite = true)
                                else recipe.copy(isFavorite = false)
                            }
                        }
                    }
                }
        }
    }

    /**
     * Handles the favorite button click by passing the current recipe to the favorite state use case.
     * UUID is resolved when loading favorites, not when user taps the button.
     */
    fun onFavoriteClicked() {
        viewModelScope.launch {
            // With no selected recipe the click does nothing.
            recipeState.value?.let { recipe ->
                changeRecipeFavoriteStateUseCase.invoke(recipe)
            }
        }
    }

    /**
     * Updates the currently selected recipe state.
     */
    fun setRecipe(recipe: RecipeUiModel) {
        recipeState.update { recipe }
        // Restarts the collection (cancelling the one before it), so the new recipe is marked at
        // once.
        loadFavoriteRecipes()
    }
}
