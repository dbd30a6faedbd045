package app.ui.recipes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.colors.Colors
import app.inject.DrawableRes
import app.inject.StringRes

import food.scanner.ui.screen.recipes.RecipesScreen

import u2.w1_2

import v1.j0_2

import w1.a_2

import x1.b_2

/** ComposableSingletons class to cache the single used lambdas for compose  */
internal object ComposableSingletons {

    /**
     * Stored once in this object, so recomposition reuses the same lambda instance.
     */
    val recipesTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringRes.recipes),
            style = j0_2.a.c(currentComposer, j0_2.b).h()
        )
    }
    val searchIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.ic_search_24dp),
            contentDescription = "",
            tint = w1_2.b.g()
        )
    }
    val filterIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.ic_filter_small),
            contentDescription = "",
            tint = w1_2.b.g()
        )
    }
    val favoriteIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = DrawableRes.ic_favorite_added),
            contentDescription = "",
            tint = w1_2.b.g()
        )
    }
    /**
     * Full-width row; 16dp spacing separates the leading icon, text and trailing icon.
     */
    val myReceiptsRowLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Null description leaves both icons out of accessibility announcements; the text
            // carries the meaning.
            Icon(
                painter = painterResource(DrawableRes.ic_recipes),
                contentDescription = null,
                tint = w1_2.b.g()
            )
            Text(
                text = stringResource(StringRes.my_last_receipts),
                modifier = Modifier.weight(1f),
                style = j0_2.a.c(currentComposer, j0_2.b).i(),
                color = w1_2.b.h()
            )
            Icon(
                b_2.a(a_2.a.a()),
                contentDescription = null,
                tint = Colors.trailingIconTint
            )
        }
    }

    /**
     * Both callbacks are no-ops, so clicks and query edits have no effect here.
     */
    val screenLambda: @Composable () -> Unit = {
        RecipesScreen(
            onRecipeClick = {},
            onQueryChange = {},
            1
        )
    }
    /**
     * screenLambda must stay declared above, since object properties initialize in declaration
     * order.
     */
    val surfaceLambda: @Composable () -> Unit = {
        Surface(
            content = screenLambda
        )
    }
}
