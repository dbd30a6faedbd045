/*
 * Returns the number of allergens AllergenDao reports. The injected dispatcher goes to the UseCase
 * base. Nothing is cached, so each call asks the DAO again.
 */
package food.scanner.domain

import app.allergen.AllergenDao
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class GetAllergenCountUseCase @Inject constructor(
    private val allergensDao: AllergenDao,
    ioDispatcher: CoroutineDispatcher,
): UseCase<Unit, Int>(ioDispatcher) {

    override suspend fun execute(parameters: Unit) = getAllergenCount(parameters)

    /**
     * The Unit parameter carries nothing; the result is the DAO's allergen count.
     */
    private suspend fun getAllergenCount(@Suppress("UNUSED_PARAMETER") parameters: Unit) =
        allergensDao.getAllergenCount()
}
