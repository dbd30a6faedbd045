package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The abstract use case class that handles the proper exception catching and
 * coroutine dispatcher to perform background operations
 */
abstract class UseCase<in Parameters, out Type>(
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    abstract suspend fun execute(parameters: Parameters): Type
    /**
     * Runs execute on the given dispatcher; any Exception becomes a failed Result rather than
     * propagating to the caller.
     */
    suspend operator fun invoke(params: Parameters): Result<Type> = try {
        val result = withContext(coroutineDispatcher) { execute(params) }
        Result.success(result)
    } catch (e: Exception) {
        Timber.e(e)
        Result.failure(e)
    }
}
