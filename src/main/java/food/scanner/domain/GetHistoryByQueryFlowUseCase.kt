/*
 * Streams product history matching a query string from the repository, wrapping each emitted list
 * in a successful result.
 */
package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.ProductRepository
import app.product.ProductHistory
import javax.inject.Inject

class GetHistoryByQueryFlowUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val productRepository: ProductRepository
) : FlowUseCase<String, List<ProductHistory>>(ioDispatcher) {

    override fun execute(parameters: String): Flow<Result<List<ProductHistory>>> {
        // The query is passed on unchanged, so empty-query behaviour is left to the repository,
        // and this map never produces a failure.
        return productRepository.getHistoryByQuery(parameters)
            .map { Result.success(it) }
    }
}
