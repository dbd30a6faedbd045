/*
 * Asks the product repository for the product with a given barcode, running on the dispatcher
 * handed to the UseCase base class.
 */
package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.product.Product
import repository.ProductRepository
import javax.inject.Inject

/**
 * A use case for refreshing the product
 */
class RefreshProductUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    ioDispatcher: CoroutineDispatcher
): UseCase<String, Product>(ioDispatcher) {

    override suspend fun execute(parameters: String) = refreshProduct(parameters)

    /**
     * Any exception thrown here becomes a failed Result in the base invoke.
     */
    private suspend fun refreshProduct(barcode: String) =
        productRepository.getBarcodeProduct(barcode)
}
