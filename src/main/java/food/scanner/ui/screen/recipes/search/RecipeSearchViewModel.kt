/*
 * Drives a recipe search screen by turning text input into a SearchState exposed through
 * stateFlow. Each non-empty query sets Loading and starts a name lookup that cancels the one
 * before it. A non-empty result becomes Success, an empty one falls back to popular recipes, and a
 * failure becomes Failed or Error. After any successful lookup, a favorites collection marks the
 * shown recipes by matching titles and rewrites the state in place. The search coroutine and the
 * favorites coroutine are kept in two Job fields so each newer search replaces them.
 */
package food.scanner.ui.screen.recipes.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import food.scanner.domain.recipe.ChangeRecipeFavoriteStateUseCase
import food.scanner.domain.recipe.GetFavoritesRecipesUseCase
import java.net.UnknownHostException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject
import logging.Logger
import app.recipes.RecipeMapper
import app.recipe.RecipeUiModel
import app.recipe.usecase.GetPopularRecipesUseCase
import app.recipe.usecase.GetRecipeByNameUseCase

@HiltViewModel
class RecipeSearchViewModel @Inject constructor(
    private val getRecipeByNameUseCase: GetRecipeByNameUseCase,
    private val getPopularRecipesUseCase: GetPopularRecipesUseCase,
    private val changeRecipeFavoriteStateUseCase: ChangeRecipeFavoriteStateUseCase,
    private val getFavoritesRecipesUseCase: GetFavoritesRecipesUseCase,
    private val recipeMapper: RecipeMapper,
) : ViewModel() {

    /**
     * Only this class writes the state; the UI reads it through stateFlow.
     */
    private val state = MutableStateFlow<SearchState>(SearchState.Idle)

    val stateFlow = state.asStateFlow()

    /**
     * Holds the last non-empty query for the UI to read back through queryFlow.
     */
    private val query = MutableStateFlow("")

    val queryFlow: StateFlow<String> = query

    /**
     * Kept so the next search can cancel this lookup.
     */
    private var searchJob: Job? = null

    /**
     * Kept so the next successful lookup can cancel this favorites collection.
     */
    private var favoritesJob: Job? = null

    fun onFavoriteClicked(recipe: RecipeUiModel) {
        // The use case's return value is ignored and the state is not changed here.
        viewModelScope.launch {
            changeRecipeFavoriteStateUseCase(recipe)
        }
    }

    fun onQueryChanged(
        query: String,
    ) {
        // An empty query resets to Idle without clearing the stored query or starting a search.
        val isQueryValid = query.isNotEmpty()
        if (!isQueryValid) {
            state.update { SearchState.Idle }
        } else {
            this.query.update { query }
            // Loading shows until the lookup below completes or fails.
            state.update { SearchState.Loading }
            searchRecipe(query = query)
        }
    }

    private fun searchRecipe(query: String) {
        // A new search cancels the one before it, so a late answer can't replace newer results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // These handlers run inside the launched coroutine, so they can call the suspending
            // getPopularRecipe and delay.
            getRecipeByNameUseCase(query)
                .onSuccess { recipes ->
                    if (recipes.isNotEmpty()) {
                        val result = recipes.map { value -> recipeMapper.toRecipeUi(value) }
                        state.update { SearchState.Success(result) }
                    } else {
                        // No recipe matches the name, so popular recipes are shown instead as
                        // PopularRecipesFallback.
                        getPopularRecipe()
                    }
                    // This runs even if the popular fallback failed; in that case the state is
                    // Failed or Error, and the favorites pass leaves it unchanged.
                    getFavoriteRecipes()
                }.onFailure {
                    Logger.error(it)
                    // Holds the Loading state for one second before replacing it with the failure
                    // state.
                    delay(1_000)
                    // An unresolvable host maps to Failed; any other error maps to Error.
                    val nextState = when (it) {
                        is UnknownHostException -> SearchState.Failed
                        else -> SearchState.Error
                    }
                    state.update { nextState }
                }
        }
    }

    // Marks the shown recipes that are among the favorites.
    private fun getFavoriteRecipes() {
        // Only the latest search's collection runs; the one before it is cancelled.
        favoritesJob?.cancel()
        favoritesJob = viewModelScope.launch {
            // With collectLatest, each new favorites emission cancels work still running for the
            // previous one, and every emission re-reads the current state.
            getFavoritesRecipesUseCase(Unit)
                .collectLatest { result ->
                    result.onSuccess { recipes ->
                        val value = state.value
                        // Only list-showing states are re-marked; Idle, Loading and failure
                        // states stay untouched.
                        if ((
                                value is SearchState.Success ||
                                    value is SearchState.PopularRecipesFallback
                                )
                        ) {
                            val list: List<RecipeUiModel> = if (value is SearchState.Success) {
                                value.recipes
                            } else if (value is SearchState.PopularRecipesFallback) {
                                value.popularRecipes
                            } else {
                                emptyList()
                            }

                            // Recipes are matched by title. For example, a shown recipe "Soup"
                            // with a favorite titled "Soup" takes that favorite's uuid and
                            // isFavorite true. Any recipe without a match is reset to false, and
                            // when titles repeat, the first match wins.
                            val resultList = list.map { recipeUiModel ->
                                val favorite = recipes.firstOrNull { recipe ->
                                    recipe.title == recipeUiModel.title
                                }
                                if (favorite != null) {
                                    recipeUiModel.copy(uuid = favorite.uuid, isFavorite = true)
                                } else {
                                    recipeUiModel.copy(isFavorite = false)
                                }
                            }
                            // The list keeps its state kind, so a fallback list stays a
                            // PopularRecipesFallback after marking.
                            state.update {
                                if (value is SearchState.Success) {
                                    SearchState.Success(resultList)
                                } else {
                                    SearchState.PopularRecipesFallback(resultList)
                                }
                            }
                        }
                    }

                    result.onFailure {
                        Logger.error(it)
                    }
                }
        }
    }

    /**
     * Called from the search's success branch only when the lookup found nothing. Failures map the
     * same way as in the search, but without the one-second delay.
     */
    private suspend fun getPopularRecipe() {
        val result = getPopularRecipesUseCase(Unit)
        result.onSuccess { list ->
            Logger.info("Popular Recipes --> ${list.size}")
            val recipes = list.map { recipeMapper.toRecipeUi(it) }
            state.update { SearchState.PopularRecipesFallback(recipes) }
        }

        result.onFailure {
            Logger.error(it)
            val nextState = when (it) {
                is UnknownHostException -> SearchState.Failed
                else -> SearchState.Error
            }
            state.update { nextState }
        }
    }
}
