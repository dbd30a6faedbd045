/*
 * Refreshes tags and then allergens from ProductRepository in one use case call. It returns
 * nothing, and an exception from either sync propagates out of execute.
 */
package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import repository.ProductRepository
import javax.inject.Inject

class SyncPreferencesAndExceptionsUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    ioDispatcher: CoroutineDispatcher,
) : UseCase<Unit, Unit>(ioDispatcher) {

    override suspend fun execute(parameters: Unit) {
        // The calls run in sequence; if syncTags throws, syncAllergens never runs.
        productRepository.syncTags()
        productRepository.syncAllergens()
    }
}
