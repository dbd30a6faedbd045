/*
 * Turns search terms into product results exposed to the UI as two state flows. search logs an
 * analytics event, switches results to Loading and publishes the new term. The collector started
 * in init then runs the use case for that term and writes Success, Empty or Failure. An empty term
 * resets results to an empty Success without calling the use case.
 */
package food.scanner.ui.screen.search.product

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import food.scanner.domain.SearchProductUseCase
import analytics.LogAnalyticsEventDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.recipes.ProductMapper
import analytics.events.SearchEvent

@HiltViewModel
class ProductSearchViewModel @Inject constructor(
    private val searchProductUseCase: SearchProductUseCase,
    private val productMapper: ProductMapper,
    logAnalyticsEventViewModelDelegate: LogAnalyticsEventDelegate,
) : ViewModel(),
    LogAnalyticsEventDelegate by logAnalyticsEventViewModelDelegate {

    /**
     * Starts empty, so the collector's first pass only resets results.
     */
    private val queryState = MutableStateFlow("")
    val query: StateFlow<String> = queryState

    private val resultState = MutableStateFlow<ProductSearchState>(ProductSearchState.Success())
    val results: StateFlow<ProductSearchState> = resultState.asStateFlow()

    init {
        viewModelScope.launch {
            // collectLatest cancels the still-running block for an older term once a newer term
            // arrives.
            query.collectLatest { term ->
                if (term.isEmpty()) {
                    resultState.value = ProductSearchState.Success()
                    return@collectLatest
                }
                searchProductUseCase.invoke(term)
                    .onSuccess { products ->
                        resultState.value = products.takeIf { it.isNotEmpty() }
                            ?.map { productMapper.toSummary(it) }
                            ?.filter { !it.name.isNullOrEmpty() }
                            ?.let { ProductSearchState.Success(it) }
                            ?: ProductSearchState.Empty
                    }
                    .onFailure { resultState.value = ProductSearchState.Failure }
            }
        }
    }

    fun search(query: String) {
        logEvent(SearchEvent.OnSearchProduct(query = query))
        // An equal string would not re-emit from the StateFlow, so Loading is set only when a new
        // search will actually run.
        if (query != queryState.value) {
            resultState.value = ProductSearchState.Loading
            queryState.value = query
        } else {
            resultState.compareAndSet(expect = resultState.value, update = resultState.value)
        }
    }
}
