/*
 * Models the favorites screen's possible states; only the list state carries data, and the other
 * three are singletons.
 */
package food.scanner.ui.screen.profile.favorites

import model.FavoriteProduct

sealed class FavoritesState {
    object SearchEmptyState : FavoritesState()
    object LoadingState : FavoritesState()
    object NoFavoritesState : FavoritesState()
    data class FavoritesListState(val favorites: List<FavoriteProduct>) : FavoritesState()
}
