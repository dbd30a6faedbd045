package food.scanner.ui.screen.profile.favorites

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.inject.DrawableRes
import app.inject.StringRes
import uiresources.DrawableResources
import uiresources.StringResources
import model.FavoriteProduct
import colors.ColorDefaults
import icons.IconCatalog
import iconvectors.IconResources

/**
 * Composable lambdas are kept as object vals so each is created once and the same instance is
 * passed on every recomposition.
 */
object FavoritesComposables {

    val favoritesTitle: @Composable () -> Unit = {
        Text(StringResources.string(StringRes.favorites))
    }

    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    val favoritesIcon: @Composable () -> Unit = {
        Icon(IconResources.icon(IconCatalog.Default), null)
    }

    /**
     * Tinted explicitly, whereas favoritesIcon takes the ambient content color.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(DrawableResources.drawable(DrawableRes.ic_search_24dp), null, tint = ColorDefaults.Default.tint())
    }

    // Sample favorites shown in the preview
    val previewContent: @Composable () -> Unit = {
        Favorites(
            navigateTo = {},
            back = {},
            onSearchTextChanged = {},
            query = "",
            state = FavoritesState.ListOfFavorite(
                listOf(
                    FavoriteProduct("", null, "Snickers Bar", "Snickers", 2, ""),
                    FavoriteProduct("", null, "Kellogg's Krave Chocolate Cereal", "Krave", 5, ""),
                )
            )
        )
    }

    val surfaceContent: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
