/*
 * Adds three icon buttons to a row that pass fixed routes for search, filters and favorites, in
 * that order, to the onNavigate callback given at construction.
 */
package food.scanner.ui.screen.recipes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.ui.recipes.ComposableSingletons
import food.scanner.ui.AppRoute

internal class TopAppBarActionsLambda(private val onNavigate: (AppRoute) -> Unit) {

    @Composable
    fun RowScope.Content() {
        // Each icon comes from a shared ComposableSingletons lambda, so the three buttons differ
        // only in the route their onClick sends.
        IconButton(
                onClick = {
                    onNavigate(AppRoute.RecipesSearchRoute)
                },
                content = ComposableSingletons.searchIconLambda
        )
        IconButton(
                onClick = {
                    onNavigate(AppRoute.RecipesFiltersRoute)
                },
                content = ComposableSingletons.filterIconLambda
        )
        IconButton(
                onClick = {
                    onNavigate(AppRoute.RecipesFavoriteRoute)
                },
                content = ComposableSingletons.favoriteIconLambda
        )
    }
}
