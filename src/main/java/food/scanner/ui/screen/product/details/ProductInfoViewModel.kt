/*
 * Loads one product by the barcode from the navigation arguments and exposes it as a
 * ProductDetailsState flow. loadProduct collects the product use case and maps each result to
 * Success, Error or UnknownError. tryAgain restarts that collection from Loading, and
 * onFavoriteClick toggles the favourite mark through the add or remove use case. Analytics logging
 * comes from the delegated LogAnalyticsEventDelegate.
 */
package food.scanner.ui.screen.product.details

import analytics.LogAnalyticsEventDelegate
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recipes.ProductMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import food.scanner.domain.GetProductUseCase
import food.scanner.domain.AddFavoriteProductUseCase
import food.scanner.domain.RemoveFavoriteProductUseCase
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The product of the "barcode" route argument: the favourite button stamps or
 * clears the product's favourite date.
 */
@HiltViewModel
class ProductInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getProductUseCase: GetProductUseCase,
    private val addFavoriteProductUseCase: AddFavoriteProductUseCase,
    private val removeFavoriteProductUseCase: RemoveFavoriteProductUseCase,
    private val productMapper: ProductMapper,
    logAnalyticsEventViewModelDelegate: LogAnalyticsEventDelegate,
) : ViewModel(), LogAnalyticsEventDelegate by logAnalyticsEventViewModelDelegate {

    /**
     * Read once at construction. checkNotNull throws IllegalStateException if the route carried no
     * barcode, so the view model never exists without one.
     */
    private val barcode = checkNotNull(savedStateHandle.get<String>("barcode"))

    private val mutableState = MutableStateFlow<ProductDetailsState>(ProductDetailsState.Loading)
    val uiState: StateFlow<ProductDetailsState> = mutableState.asStateFlow()

    /**
     * Held so a reload can cancel the previous collection before starting a new one; otherwise two
     * collectors could both emit into mutableState.
     */
    private var productJob: Job? = null

    init {
        loadProduct()
    }

    private fun loadProduct() {
        productJob?.cancel()
        productJob = viewModelScope.launch {
            getProductUseCase(barcode).collect { result ->
                result
                    .onSuccess { product ->
                        mutableState.emit(ProductDetailsState.Success(productMapper.toProductInfoUi(product)))
                    }
                    .onFailure { error ->
                        // Only a failed host lookup counts as no network, as in ScanViewModel.
                        mutableState.emit(
                            if (error is UnknownHostException || error.cause is UnknownHostException) ProductDetailsState.Error
                            else ProductDetailsState.UnknownError
                        )
                    }
            }
        }
    }

    fun tryAgain() {
        // Loading is set before the new collection starts, so the screen leaves the error state at
        // once rather than when the first result arrives.
        mutableState.value = ProductDetailsState.Loading
        loadProduct()
    }

    fun onFavoriteClick() {
        // Clicks while loading or after an error return here and do nothing.
        val product = (uiState.value as? ProductDetailsState.Success)?.product ?: return
        viewModelScope.launch {
            // The current mark picks the use case: a favourite is removed, and anything else is
            // added. A failed result leaves the state unchanged.
            val result = if (product.isFavorite) removeFavoriteProductUseCase(barcode) else addFavoriteProductUseCase(barcode)
            // The product flow reads the stored product once, so the new mark is shown from here.
            result.onSuccess {
                mutableState.emit(ProductDetailsState.Success(product.copy(isFavorite = !product.isFavorite)))
            }
        }
    }
}
