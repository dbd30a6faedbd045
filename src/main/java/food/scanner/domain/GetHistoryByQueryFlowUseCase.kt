package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.ProductRepository

class GetHistoryByQueryFlowUseCase(
    ioDispatcher: CoroutineDispatcher,
    private val productRepository: ProductRepository
) : FlowUseCase<String, List<Product>>(ioDispatcher) {

    override fun execute(parameters: String): Flow<Result<List<Product>>> {
        // The query goes through untrimmed and unchecked, and an empty result list still emits as
        // success.
        return productRepository.historyByQuery(parameters)
            .map { Result.success(it) }
    }
}
