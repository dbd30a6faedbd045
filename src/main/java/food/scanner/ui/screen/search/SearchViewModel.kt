/*
 * Holds the search query and exposes results as UI state: each query change switches between full
 * and filtered history, items are mapped to products, classified as SearchState and shared while
 * observed.
 */
package food.scanner.ui.screen.search

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope

import analytics.LogAnalyticsEventDelegate

import food.scanner.domain.GetHistoryByQueryFlowUseCase
import food.scanner.domain.GetHistoryFlowUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn

import mapper.HistoryProductMapper

@HiltViewModel
class SearchViewModel @Inject constructor(
    getHistoryUseCase: GetHistoryFlowUseCase,
    getHistoryByQueryFlowUseCase: GetHistoryByQueryFlowUseCase,
    historyProductMapper: HistoryProductMapper,
    logAnalyticsEventViewModelDelegate: LogAnalyticsEventDelegate,
) : ViewModel(), LogAnalyticsEventDelegate by logAnalyticsEventViewModelDelegate {

    /**
     * An empty string means no filter, so full history is loaded at start.
     */
    private val query = MutableStateFlow(value = "")
    val queryFlow: StateFlow<String> = query

    // The use case is chosen from the current query value, not from the emitted one.
    private val queryResults = queryFlow.flatMapLatest {
        // flatMapLatest cancels the previous use-case flow when a new query arrives, so results
        // for an old query stop flowing.
        when {
            queryFlow.value.isEmpty() -> getHistoryUseCase(Unit)
            else -> getHistoryByQueryFlowUseCase(queryFlow.value)
        }
    }
    private val historyProducts = HistoryProductFlow(
        source = queryResults,
        historyProductMapper = historyProductMapper
    )

    /**
     * Starts as LoadingState; the upstream stays active for 5 seconds after the last subscriber
     * leaves, so a quick resubscription reuses it.
     */
    val searchResults = SearchStateFlow(source = historyProducts, viewModel = this).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = SearchState.LoadingState
    )

    /**
     * A StateFlow ignores a value equal to its current one, so setting the same query again does
     * not restart the search.
     */
    fun setQuery(query: String) {
        this.query.value = query
    }
}
