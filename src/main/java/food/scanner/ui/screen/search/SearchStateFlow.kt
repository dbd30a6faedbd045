/*
 * Cold stage that feeds the source through a new SearchStateCollector on each collect, yielding
 * SearchState values.
 */
package food.scanner.ui.screen.search

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchStateFlow(
    private val source: Flow<Any?>, private val viewModel: SearchViewModel
) : Flow<SearchState> {
    override suspend fun collect(collector: FlowCollector<SearchState>) =
        source.collect(SearchStateCollector(collector, viewModel))
}
