/*
 * Saves the user's exception choices for one category: each UI model is mapped to a database
 * entry, then the local data source replaces that category's allergens with the new list, all on
 * the injected dispatcher.
 */
package food.scanner.domain

import uimodel.ExceptionUiModel
import food.scanner.ui.screen.profile.CategoryType
import kotlinx.coroutines.CoroutineDispatcher
import app.product.repository.ProductLocalDataSource
import app.recipes.UserExceptionMapper
import javax.inject.Inject

/**
 * A use case for saving user exceptions in the database
 */
class SaveUserExceptionsUseCase @Inject constructor(
    private val productLocalDataSource: ProductLocalDataSource,
    ioDispatcher: CoroutineDispatcher,
    private val userExceptionsMapper: UserExceptionMapper
): UseCase<Pair<CategoryType, List<ExceptionUiModel>>, Unit>(ioDispatcher) {

    override suspend fun execute(parameters: Pair<CategoryType, List<ExceptionUiModel>>) =
        saveExceptions(parameters)

    private suspend fun saveExceptions(parameters: Pair<CategoryType, List<ExceptionUiModel>>) {
        // An empty list is still passed on, so the replace call runs with no entries.
        val entries = parameters.second.map { userExceptionsMapper.toEntry(it) }
        productLocalDataSource.replaceAllergensForCategory(parameters.first, entries)
    }
}
