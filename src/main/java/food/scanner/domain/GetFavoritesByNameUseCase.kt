package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.ProductRepository

class GetFavoritesByNameUseCase(
    ioDispatcher: CoroutineDispatcher,
    private val productRepository: ProductRepository
) : FlowUseCase<String, List<Product>>(ioDispatcher) {

    override fun execute(parameters: String): Flow<Result<List<Product>>> {
        // The name goes through untrimmed and unchecked, and every list, even an empty one, is
        // wrapped as success.
        return productRepository.favoritesByName(parameters)
            .map { Result.success(it) }
    }
}
