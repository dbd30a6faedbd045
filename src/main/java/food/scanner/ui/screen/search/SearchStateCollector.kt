/*
 * Classifies each mapped result list as a SearchState, reading the view model's current query to
 * tell "no matches" apart from "nothing to show".
 */
package food.scanner.ui.screen.search

import kotlinx.coroutines.flow.FlowCollector

internal class SearchStateCollector(
    private val collector: FlowCollector<SearchState>, private val viewModel: SearchViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val searchResults = (value as List<*>?)
        // Example: a null or empty list with query "egg" gives EmptyState, the same list with an
        // empty query gives BlankState, and any non-empty list gives SuccessState.
        when {
            // The query is read when the list arrives, so it can be newer than the query that
            // produced the list.
            searchResults.isNullOrEmpty() && viewModel.queryFlow.value.isNotEmpty() -> {
                collector.emit(SearchState.EmptyState)
            }
            searchResults != null && searchResults.isNotEmpty() -> {
                collector.emit(SearchState.SuccessState(searchResults))
            }
            else -> collector.emit(SearchState.BlankState)
        }
    }
}
