/*
 * Streams the repository's favorites, taking no input (Unit), and wraps each emitted list in a
 * successful result.
 */
package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.ProductRepository
import app.product.ProductFavorite
import javax.inject.Inject

class GetFavoritesUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher,
    private val productRepository: ProductRepository
) : FlowUseCase<Unit, List<ProductFavorite>>(ioDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<List<ProductFavorite>>> {
        // Each repository emission becomes exactly one success value, so list updates pass through
        // one-to-one, and no failure is created here.
        return productRepository.getFavorites().map { Result.success(it) }
    }
}
