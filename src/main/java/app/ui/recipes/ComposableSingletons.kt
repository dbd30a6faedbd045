/*
 * Holds composable lambdas that are each built once as object fields, so every caller reuses the
 * same lambda instance instead of allocating a new one on each recomposition. Most of them are
 * small icon or text slots. myLastRecipesRowLambda lays out a complete list row. surfaceLambda
 * hosts screenLambda inside a Surface and reads it only when it runs, so field declaration order
 * does not matter for it.
 */
package app.ui.recipes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.colors.Colors
import app.inject.DrawableRes
import app.inject.StringRes

import food.scanner.ui.screen.recipes.RecipesScreen


/** ComposableSingletons class to cache the single used lambdas for compose  */
internal object ComposableSingletons {

    val recipesTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringRes.recipes),
            style = MaterialTheme.typography.h4
        )
    }
    /**
     * Color.Unspecified keeps the drawable's own colors instead of applying the default content
     * tint. The filter and favorite icons below follow the same rule.
     */
    val searchIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.ic_search_24dp),
            contentDescription = "",
            tint = Color.Unspecified
        )
    }
    val filterIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.ic_filter_small),
            contentDescription = "",
            tint = Color.Unspecified
        )
    }
    val favoriteIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.ic_favorite_added),
            contentDescription = "",
            tint = Color.Unspecified
        )
    }
    /**
     * Fills the available width with a leading icon, a title and a trailing arrow, spaced 16dp
     * apart and centred vertically.
     */
    val myLastRecipesRowLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative, because the text next to it
            // carries the meaning.
            Icon(
                painter = painterResource(DrawableRes.ic_recipes),
                contentDescription = null,
                tint = Color.Unspecified
            )
            // weight(1f) gives the title all the width the two icons leave over, which pushes the
            // arrow to the end of the row.
            Text(
                text = stringResource(StringRes.my_last_receipts),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.h5,
                color = Color.White
            )
            Icon(
                Icons.Default.KeyboardArrowRight,
                contentDescription = null,
                tint = Colors.trailingIconTint
            )
        }
    }

    /**
     * All callbacks are no-ops, so clicks and input have no effect here.
     */
    val screenLambda: @Composable () -> Unit = {
        RecipesScreen(
            uiState = null,
            savedCount = 1,
            onNavigate = {},
            onCreate = {},
            onRetry = {},
            onDismiss = {}
        )
    }
    /**
     * Surface gives the screen its background and content colors from the theme, then draws
     * screenLambda as its content.
     */
    val surfaceLambda: @Composable () -> Unit = {
        Surface(
            content = screenLambda
        )
    }
}
