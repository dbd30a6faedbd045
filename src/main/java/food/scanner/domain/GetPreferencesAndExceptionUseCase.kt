package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import repository.ProductRepository

class GetPreferencesAndExceptionUseCase(
    private val productRepository: ProductRepository,
    ioDispatcher: CoroutineDispatcher,
) : UseCase<Unit, Unit>(ioDispatcher) {

    override suspend fun execute(parameters: Unit) {
        // The calls run in sequence and their results are discarded; if this throws, getException
        // never runs.
        productRepository.getPreferences()
        productRepository.getException()
    }
}
