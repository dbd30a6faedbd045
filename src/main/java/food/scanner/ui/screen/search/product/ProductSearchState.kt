/*
 * Models what the product search screen can show: nothing found, a result list, an error, or
 * loading.
 */
package food.scanner.ui.screen.search.product

import summary.ProductItem

sealed class ProductSearchState {
    data object Empty : ProductSearchState()
    /**
     * A Success with null products stands for the initial or cleared search, not an empty result.
     */
    data class Success(val products: List<ProductItem>? = null) : ProductSearchState()
    data object Failure : ProductSearchState()
    data object Loading : ProductSearchState()
}
