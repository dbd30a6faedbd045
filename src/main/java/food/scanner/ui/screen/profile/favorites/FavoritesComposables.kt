/*
 * Keeps composable lambdas as plain values, so each can be handed to a slot parameter without
 * declaring a new function. surfaceContent wraps previewContent in a Surface, and previewContent
 * renders Favorites with no-op navigation and search callbacks, an empty query and a fixed
 * two-item list state.
 */
package food.scanner.ui.screen.profile.favorites

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.inject.DrawableRes
import app.inject.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.colors.Colors
import model.FavoriteProduct

object FavoritesComposables {

    val favoritesTitle: @Composable () -> Unit = {
        Text(stringResource(StringRes.favorites))
    }

    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, null)
    }

    /**
     * Tinted explicitly, whereas backIcon takes the ambient content color.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(painterResource(DrawableRes.ic_search_24dp), null, tint = Colors.iconTint)
    }

    // Sample favorites shown in the preview
    val previewContent: @Composable () -> Unit = {
        Favorites(
            navigate = {},
            navigateUp = {},
            onSearch = {},
            query = "",
            uiState = FavoritesState.FavoritesListState(
                listOf(
                    FavoriteProduct("", null, "Snickers Bar", "Snickers", 2, ""),
                    FavoriteProduct("", null, "Kellogg's Krave Chocolate Cereal", "Krave", 5, ""),
                )
            )
        )
    }

    /**
     * Surface supplies the background and content color that previewContent's text and untinted
     * icons would otherwise lack.
     */
    val surfaceContent: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
