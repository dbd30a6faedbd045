package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import se.ProductRepository
import app.product.Product

/**
 * A use case for loading the product
 */
class LoadProductUseCase(
    private val productRepository: ProductRepository,
    ioDispatcher: CoroutineDispatcher
): UseCase<String, Product?>(ioDispatcher) {
    /**
     * A null product still counts as success; only a thrown exception gives a failed Result.
     */
    override suspend fun execute(parameters: String) = loadProduct(parameters)

    private suspend fun loadProduct(barcode: String) =
        productRepository.loadProduct(barcode)
}
