package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import repository.ProductRepository
import javax.inject.Inject
import app.product.Product

/**
 * A use case for loading the product
 */
class LoadProductUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    ioDispatcher: CoroutineDispatcher
): UseCase<String, List<Product>>(ioDispatcher) {
    /**
     * An empty list still counts as success; only a thrown exception gives a failed Result.
     */
    override suspend fun execute(parameters: String) = loadProduct(parameters)

    private suspend fun loadProduct(query: String) =
        productRepository.search(query)
}
