/*
 * Returns the tag total that TagDao.countAllTags reports. The injected dispatcher is passed to the
 * UseCase base. Nothing is cached, so each execute call queries the DAO again.
 */
package food.scanner.domain

import app.allergen.TagDao
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

/**
 * A use case for counting the tags in the database
 */
class GetTagCountUseCase @Inject constructor(
    private val tagsDao: TagDao,
    ioDispatcher: CoroutineDispatcher,
): UseCase<Unit, Int>(ioDispatcher) {

    override suspend fun execute(parameters: Unit) = getTagCount(parameters)

    /**
     * The Unit parameter carries nothing; the result is the DAO's tag count.
     */
    private suspend fun getTagCount(@Suppress("UNUSED_PARAMETER") parameters: Unit) =
        tagsDao.countAllTags()
}
