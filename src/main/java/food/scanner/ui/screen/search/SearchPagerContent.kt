/*
 * Chooses the content of each search pager page: page 0 shows NewSearchPage, and any other index
 * shows HistoryPage with the current state and query, both filling the page.
 */
package food.scanner.ui.screen.search

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SearchPagerContent(
    private val onSearch: (SearchParams) -> Unit,
    private val onItemClick: (String?) -> Unit,
    private val state: SearchState,
    private val query: String,
) {
    @Composable
    fun pageContent(scope: PagerScope, page: Int) {
        if (page == 0) NewSearchPage(onSearch, Modifier.fillMaxSize(), onItemClick)
        else HistoryPage(onSearch, state, query, Modifier.fillMaxSize(), onItemClick)
    }
}
