package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.ProductRepository

class GetFavoritesUseCase(
    ioDispatcher: CoroutineDispatcher,
    private val productRepository: ProductRepository
) : FlowUseCase<Unit, List<Product>>(ioDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<List<Product>>> {
        // Each emitted list, even an empty one, is wrapped as success, and errors thrown upstream
        // are not caught here.
        return productRepository.favorites().map { Result.success(it) }
    }
}
