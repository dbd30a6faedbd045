package food.scanner.ui.screen.product.details

/**
 * Screen states for product details; only Success carries data. Error is no network, UnknownError any other failure.
 */
sealed class ProductDetailsState {
    object Loading : ProductDetailsState()
    object Idle : ProductDetailsState()
    data class Success(val product: ProductInfoUiModel) : ProductDetailsState()
    object Error : ProductDetailsState()
    object UnknownError : ProductDetailsState()
}
