/*
 * Saves the user's preferences for one category: the preferences mapper turns each UI model into a
 * database entry, and the local data source replaces that category's tags with them.
 */
package food.scanner.domain

import uimodel.PreferencesUiModel
import food.scanner.ui.screen.profile.CategoryType
import kotlinx.coroutines.CoroutineDispatcher
import app.product.repository.ProductLocalDataSource
import app.recipes.UserPreferencesMapper
import javax.inject.Inject

/**
 * A use case for saving user preferences in the database
 */
class SaveUserPreferencesUseCase @Inject constructor(
    private val productLocalDataSource: ProductLocalDataSource,
    ioDispatcher: CoroutineDispatcher,
    private val userPreferencesMapper: UserPreferencesMapper
): UseCase<Pair<CategoryType, List<PreferencesUiModel>>, Unit>(ioDispatcher) {

    override suspend fun execute(parameters: Pair<CategoryType, List<PreferencesUiModel>>) =
        savePreferences(parameters)

    private suspend fun savePreferences(parameters: Pair<CategoryType, List<PreferencesUiModel>>) {
        val entries = parameters.second.map { userPreferencesMapper.toEntry(it) }
        // Mapping finishes before this call, so a mapper exception leaves the stored tags
        // untouched.
        productLocalDataSource.replaceTagsForCategory(parameters.first, entries)
    }
}
