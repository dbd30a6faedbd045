/*
 * Sends the search text to ProductRepository.search and returns the products it gives back. The
 * constructor passes the injected dispatcher to the UseCase base.
 */
package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import repository.ProductRepository
import javax.inject.Inject
import app.product.Product

/**
 * A use case for searching products on the server
 */
class SearchProductUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    ioDispatcher: CoroutineDispatcher
): UseCase<String, List<Product>>(ioDispatcher) {
    /**
     * An empty list still counts as success; only a thrown exception gives a failed Result.
     */
    override suspend fun execute(parameters: String) = searchProduct(parameters)

    /**
     * No trimming or length check is done here, so an empty query reaches the repository
     * unchanged.
     */
    private suspend fun searchProduct(query: String) =
        productRepository.search(query)
}
