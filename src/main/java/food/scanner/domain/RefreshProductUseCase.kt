package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import se.ProductRepository

/**
 * A use case for refreshing the product
 */
class RefreshProductUseCase(
    private val productRepository: ProductRepository,
    ioDispatcher: CoroutineDispatcher
): UseCase<String, Unit>(ioDispatcher) {

    /**
     * A repository exception reaches callers as a failed Result via invoke, not as a throw.
     */
    override suspend fun execute(parameters: String) = refreshProduct(parameters)

    private suspend fun refreshProduct(barcode: String) =
        productRepository.refreshProduct(barcode)
}
