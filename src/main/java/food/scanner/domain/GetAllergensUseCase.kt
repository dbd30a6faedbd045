package food.scanner.domain

import app.allergen.AllergenDao
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class GetAllergensUseCase @Inject constructor(
    private val allergensDao: AllergenDao,
    ioDispatcher: CoroutineDispatcher,
): UseCase<Unit, Int>(ioDispatcher) {

    override suspend fun execute(parameters: Unit) = getAllergens(parameters)

    /**
     * The Unit parameter carries nothing; the result is the DAO's allergen count.
     */
    private suspend fun getAllergens(@Suppress("UNUSED_PARAMETER") parameters: Unit) =
        allergensDao.getAllergenCount()
}
