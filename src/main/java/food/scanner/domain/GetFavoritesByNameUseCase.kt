/*
 * Streams the repository's favorites matching a name string, wrapping each emitted list in a
 * successful result.
 */
package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.ProductRepository
import app.product.ProductFavorite
import javax.inject.Inject

class GetFavoritesByNameUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val productRepository: ProductRepository
) : FlowUseCase<String, List<ProductFavorite>>(ioDispatcher) {

    override fun execute(parameters: String): Flow<Result<List<ProductFavorite>>> {
        // The name is passed on unchanged, so blank or empty input is left to the repository, and
        // this map never produces a failure.
        return productRepository.getFavoritesByName(parameters)
            .map { Result.success(it) }
    }
}
