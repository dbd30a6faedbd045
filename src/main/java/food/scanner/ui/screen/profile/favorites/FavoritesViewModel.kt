/*
 * Keeps the favorites screen state in step with a search text. Each query change restarts loading.
 * An empty text loads all favorites, and any other text loads favorites matched by name. Each
 * emitted result is mapped into a list state or one of two empty states. The screen calls
 * updateQuery and reads uiState and query.
 */
package food.scanner.ui.screen.profile.favorites

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import food.scanner.domain.GetFavoritesByNameUseCase
import food.scanner.domain.GetFavoritesUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import mapper.FavoriteProductMapper

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class FavoritesViewModel @Inject constructor(
    getFavoritesUseCase: GetFavoritesUseCase,
    getFavoritesByNameUseCase: GetFavoritesByNameUseCase,
    favoriteProductMapper: FavoriteProductMapper
) : ViewModel() {

    /**
     * Starts as LoadingState until the first result arrives; as Compose state, each change
     * recomposes the screen.
     */
    internal val uiState: MutableState<FavoritesState> = mutableStateOf(FavoritesState.LoadingState)

    /**
     * Starts empty, so the first load lists all favorites; a StateFlow skips equal values, so
     * setting the same text again does not reload.
     */
    private val mutableQuery: MutableStateFlow<String> = MutableStateFlow(value = "")
    internal val query: StateFlow<String> = mutableQuery

    init {
        viewModelScope.launch {
            // The emitted value is ignored and query.value is read instead; both hold the same
            // text. transformLatest cancels the older use-case flow on a new query, so only the
            // newest text keeps emitting.
            mutableQuery.transformLatest { _ ->
                emitAll(
                    flow = if (query.value.isEmpty()) {
                        getFavoritesUseCase(Unit)
                    } else {
                        getFavoritesByNameUseCase(query.value)
                    }
                )
            }.collectLatest { result ->
                val favoritesList = result.getOrNull()
                // Only a non-empty list gives FavoritesListState, with each product passed through
                // favoriteProductMapper; a failed result makes getOrNull return null and falls
                // through to the empty states.
                uiState.value = when {
                    (favoritesList != null) && favoritesList.isNotEmpty() -> {
                        FavoritesState.FavoritesListState(
                            favorites = favoritesList.map { favoriteProduct ->
                                favoriteProductMapper.map(favorite = favoriteProduct)
                            }
                        )
                    }
                    // A null or empty result shows NoFavoritesState for an unfiltered list. While a
                    // search text is set, it shows SearchEmptyState (nothing found) instead.
                    query.value.isEmpty() -> FavoritesState.NoFavoritesState
                    else -> FavoritesState.SearchEmptyState
                }
            }
        }
    }

    internal fun updateQuery(query: String) {
        // This assignment is what triggers the reload started in init.
        mutableQuery.value = query
    }
}
