/*
 * Holds fixed composable lambdas: a surface that shows the favorites screen in its loading state
 * with empty callbacks, a title text taken from a string resource, and a tinted back icon.
 */
package food.scanner.ui.screen.recipes.favorite

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.icons.IconResources
import app.icons.Icons
import app.inject.StringRes
import androidx.compose.ui.res.stringResource
import app.theme.ColorDefaults

object FavoriteRecipesSingletons {

    val SurfaceLambda: @Composable () -> Unit = {
        Surface(content = ScreenLambda)
    }

    /**
     * SurfaceLambda reads this property only when it runs, not while the object is being
     * initialized, so declaring it after SurfaceLambda still works.
     */
    private val ScreenLambda: @Composable () -> Unit = {
        FavoriteRecipesScreen(
            state = FavoriteRecipesState.Loading,
            onRecipeClick = {},
            onFavoriteClick = {},
            onBackClick = {},
        )
    }

    val TitleLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = StringRes.favorites))
    }

    val IconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = IconResources.get(Icons.back()),
            tint = ColorDefaults.iconTint(),
            contentDescription = null
        )
    }
}
