/*
 * Streams the repository's product history, taking no input (Unit), and wraps each emitted list in
 * a successful result.
 */
package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.ProductRepository
import app.product.ProductHistory
import javax.inject.Inject

class GetHistoryFlowUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val productRepository: ProductRepository
) : FlowUseCase<Unit, List<ProductHistory>>(ioDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<List<ProductHistory>>> {
        // Each repository emission becomes exactly one success value, so history updates pass
        // through one-to-one, and no failure is created here.
        return productRepository.getHistory()
            .map { Result.success(it) }
    }
}
