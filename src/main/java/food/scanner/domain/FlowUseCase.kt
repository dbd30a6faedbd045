package food.scanner.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

abstract class FlowUseCase<in Parameter : Any, Type>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Subclasses wrap successful values in Result themselves. invoke only adds the failure case
     * and the dispatcher.
     */
    abstract fun execute(parameters: Parameter): Flow<Result<Type>>

    // Upstream errors are emitted as a failed Result instead of being thrown.
    operator fun invoke(parameters: Parameter): Flow<Result<Type>> =
        execute(parameters)
            .catch { emit(Result.failure(Exception(it))) }
            .flowOn(coroutineDispatcher)

}
