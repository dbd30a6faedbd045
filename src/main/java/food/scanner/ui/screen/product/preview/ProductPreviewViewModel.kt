/*
 * Publishes one product's preview as UI models for a screen. On creation a coroutine collects the
 * use case's result flow for the saved product id and maps each success into a read-only state
 * flow; analytics calls go to the injected delegate.
 */
package food.scanner.ui.screen.product.preview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import food.scanner.domain.GetProductPreviewFlowUseCase
import food.scanner.ui.screen.product.details.ProductInfoUiModel
import app.recipes.ProductMapper
import analytics.LogAnalyticsEventDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProductPreviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getProductPreviewFlowUseCase: GetProductPreviewFlowUseCase,
    private val productMapper: ProductMapper,
    logAnalyticsEventViewModelDelegate: LogAnalyticsEventDelegate,
) : ViewModel(), LogAnalyticsEventDelegate by logAnalyticsEventViewModelDelegate {

    /**
     * Throws IllegalStateException if the "productId" argument is missing, so construction fails
     * without an id.
     */
    private val productId = checkNotNull(savedStateHandle.get<String>("productId"))

    /**
     * Observers see this default model until the first successful result arrives.
     */
    private val mutableProductState: MutableStateFlow<ProductInfoUiModel> = MutableStateFlow(
        value = ProductInfoUiModel()
    )
    val productState: StateFlow<ProductInfoUiModel> = mutableProductState.asStateFlow()

    init {
        viewModelScope.launch {
            // Failed results are ignored, leaving the last published model in place; collection
            // stops when viewModelScope is cleared.
            getProductPreviewFlowUseCase(productId).collect { result ->
                result.onSuccess { product ->
                    mutableProductState.emit(productMapper.toProductInfoUi(product))
                }
            }
        }
    }
}
