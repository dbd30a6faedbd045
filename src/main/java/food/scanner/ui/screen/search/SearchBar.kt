/*
 * Wraps SearchBarContent for a caller inside a RowScope. It keeps the bar's open flag in saveable
 * state and passes the pager, query, keyboard and focus handling straight through.
 */
package food.scanner.ui.screen.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

/**
 * The history filter in the top bar: a search button that opens a search field. The bar opens
 * again after a configuration change if its field had focus.
 */
@Composable
fun RowScope.SearchBar(
    scope: CoroutineScope,
    pagerState: PagerState,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    onClear: () -> Unit,
    query: String,
    onQueryChange: (String) -> Unit,
    focusState: Boolean,
    onFocusChange: (FocusState) -> Unit,
) {
    // rememberSaveable reads focusState only when it first creates this state, and ignores later
    // values while the state lives. openState is the bar's own mutable flag, which
    // SearchBarContent receives and can change.
    val openState = rememberSaveable { mutableStateOf(focusState) }
    // SearchBarContent returns something that is invoked with this RowScope, which places its
    // content in the caller's row. Focus changes reach onFocusChange only through the modifier
    // passed here.
    SearchBarContent(
        pagerState = pagerState,
        query = query,
        openState = openState,
        onQueryChange = onQueryChange,
        keyboardController = keyboardController,
        requester = focusRequester,
        uiScope = scope,
        modifier = Modifier.onFocusChanged(onFocusChange),
    ).invoke(this)
}
