/*
 * Draws the search controls of a top bar, but only while the pager is on page 1. A MutableState
 * flag decides whether SearchTopAppBar is shown: the search icon sets it and asks for focus, while
 * clearing unsets it and empties the query. Query edits go straight to onQueryChange, and
 * submitting hides the software keyboard.
 */
package food.scanner.ui.screen.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.components.SearchTopAppBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.android.awaitFrame

class SearchBarContent(
    private val pagerState: PagerState,
    private val query: String,
    private val openState: MutableState<Boolean>,
    private val onQueryChange: (String) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val requester: FocusRequester,
    private val uiScope: CoroutineScope,
    private val modifier: Modifier,
) {

    @Composable
    fun invoke(scope: RowScope) {
        searchBarContent(scope)
    }

    /**
     * Closing first hides the search field, then resets the query to the empty string.
     */
    private fun clearSearch(onQueryChange: (String) -> Unit, openState: MutableState<Boolean>) {
        openState.value = false
        onQueryChange("")
    }

    private fun onQueryChange(onQueryChange: (String) -> Unit, query: String) = onQueryChange.invoke(query)

    private fun hideKeyboard(keyboardController: SoftwareKeyboardController?, scope: KeyboardActionScope) = keyboardController?.hide()

    private fun openSearch(uiScope: CoroutineScope, openState: MutableState<Boolean>, requester: FocusRequester) {
        openState.value = true
        // Focus waits one frame so the SearchTopAppBar shown by setting openState has been
        // composed with requester before requestFocus runs.
        uiScope.launch {
            awaitFrame()
            requester.requestFocus()
        }
    }

    @Composable
    private fun searchBarContent(scope: RowScope) {
        // On any other page nothing is drawn, neither the bar nor the icon.
        if (pagerState.currentPage == 1) {
            if (openState.value) {
                SearchTopAppBar(
                    query,
                    { clearSearch(onQueryChange, openState) },
                    { onQueryChange(onQueryChange, it) },
                    modifier = modifier,
                    onSearch = { hideKeyboard(keyboardController, this) },
                    focusRequester = requester,
                )
            }

            // The icon stays visible while the bar is open; tapping it again only sets the flag
            // again and asks for focus again.
            IconButton(
                onClick = { openSearch(uiScope, openState, requester) },
                content = { Icon(Icons.Filled.Search, contentDescription = null) },
            )
        }
    }
}
