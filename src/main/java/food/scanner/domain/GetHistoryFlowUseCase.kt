package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.ProductRepository

class GetHistoryFlowUseCase(
    ioDispatcher: CoroutineDispatcher,
    private val productRepository: ProductRepository
) : FlowUseCase<Unit, List<Product>>(ioDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<List<Product>>> {
        // Only successes are produced here, so an exception from the repository flow propagates
        // uncaught.
        return productRepository.history()
            .map { Result.success(it) }
    }
}
