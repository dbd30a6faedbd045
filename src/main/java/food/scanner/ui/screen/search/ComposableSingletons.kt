/*
 * Holds fixed composable lambdas for the search screen: a label and icon for the search field,
 * three button contents, an empty placeholder, and a search screen preset to its blank state. As
 * properties of an object, each lambda is created once and the same instance is reused wherever it
 * is referenced.
 */
package food.scanner.ui.screen.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.inject.DrawableRes
import app.inject.StringRes
import u2.ColorDefaults
import ug.ButtonContent
import v1.AppTheme

object ComposableSingletons {
    val searchTextLabel: @Composable (() -> Unit) = { Text(text = stringResource(StringRes.search)) }
    val searchIcon: @Composable (() -> Unit) = { Icon(
        painter = painterResource(DrawableRes.ic_search_24dp),
        contentDescription = stringResource(StringRes.search),
        tint = ColorDefaults.iconTint(),
    ) }

    val scanFirstProductButton: ButtonContent = {
        Text(text = stringResource(StringRes.scan_first_product), color = AppTheme.colors.primary,
        )
    }
    /**
     * The icon has no content description, and its 16dp end padding spaces it from the text that
     * follows.
     */
    val typeToSearchButton: ButtonContent = {
        Icon(painter = painterResource(DrawableRes.ic_search), contentDescription = null,
            modifier = Modifier.padding(end = 16.dp))
        Text(text = stringResource(StringRes.type_to_search), color = AppTheme.colors.primary)
    }

    val scanBarcodeButton: ButtonContent = {
        Icon(painter = painterResource(DrawableRes.ic_scan), contentDescription = null,
            modifier = Modifier.padding(end = 16.dp), tint = ColorDefaults.contentIconTint())
        Text(text = stringResource(StringRes.scan_a_barcode))
    }

    val emptyComposable: @Composable () -> Unit = {}
    /**
     * The empty search text, BlankState and no-op callbacks mean this screen never changes on
     * input.
     */
    val searchBarComposable: @Composable () -> Unit = {
        SearchScreen(
            searchText = "", onSearchTextChange = {},
            onNavigate = {}, state = SearchState.BlankState,
            onSearchClicked = {})
    }
    /**
     * Passes the preset search screen lambda directly as the Surface content.
     */
    val surfaceComposable: @Composable () -> Unit = {
        Surface(content = searchBarComposable)
    }
}
