package food.scanner.domain

import app.allergen.AllergenDao
import app.allergen.TagDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import app.recipes.AllergenMapper
import app.recipes.TagMapper
import repository.ProductRepository

class FetchPrefsUseCase(
    private val productRepository: ProductRepository,
    private val tagsDao: TagDao,
    private val allergenDao: AllergenDao,
    private val exceptionMapper: AllergenMapper,
    private val preferencesMapper: TagMapper,
    ioDispatcher: CoroutineDispatcher
) : UseCase<Unit, Pair<List<UiAllergen>, List<UiTag>>>(ioDispatcher) {

    override suspend fun execute(parameters: Unit): Pair<List<UiAllergen>, List<UiTag>> {
        val (allergens, tags) = productRepository.getUserExceptions()
        // first() takes a one-off snapshot, so later preference changes are not reflected. A null
        // list counts as nothing selected.
        val preferences = tagsDao.observeAllUserPreferences().first()
        val userAllergens = allergenDao.getAllUserAllergens().first()
        // Returns allergens first and tags second. Each item is marked selected when it is equal
        // to an entry in the user's list.
        return allergens.map { allergen ->
            exceptionMapper.toUiAllergen(allergen, userAllergens?.contains(allergen) ?: false)
        } to tags.map { tag ->
            preferencesMapper.toUiTag(tag, preferences?.contains(tag) ?: false)
        }
    }

}
