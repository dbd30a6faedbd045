package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<in Parameter : Any>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Subclasses wrap successful values in Result themselves. invoke only adds the failure case
     * and the dispatcher.
     */
    abstract fun execute(parameters: Parameter): Flow<Any?>

    // Upstream errors are emitted as a failed Result instead of being thrown.
    operator fun invoke(parameters: Parameter): Flow<Any?> =
        execute(parameters)
            .catch { emit(Result.failure<Any?>(Exception(it))) }
            .flowOn(coroutineDispatcher)

}
