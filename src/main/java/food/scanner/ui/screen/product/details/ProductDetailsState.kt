/*
 * Closed set of product-details screen states: loading, idle, a loaded product, or one of two
 * error kinds.
 */
package food.scanner.ui.screen.product.details

sealed class ProductDetailsState {
    object Loading : ProductDetailsState()
    object Idle : ProductDetailsState()
    data class Success(val product: ProductInfoUiModel) : ProductDetailsState()
    object Error : ProductDetailsState()
    object UnknownError : ProductDetailsState()
}
