/*
 * Loads the full list of allergens and tags from the product repository and flags each one by
 * whether it appears in the user's stored allergens or tag preferences, returning allergens first
 * and tags second. The stored choices are read once from the DAO flows after the repository fetch,
 * so the result is a single snapshot rather than a stream.
 */
package food.scanner.domain

import app.allergen.AllergenDao
import app.allergen.TagDao
import app.product.Allergen
import app.product.Tag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import app.recipes.AllergenMapper
import app.recipes.TagMapper
import repository.ProductRepository
import javax.inject.Inject

class FetchPrefsUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val tagsDao: TagDao,
    private val allergenDao: AllergenDao,
    private val exceptionMapper: AllergenMapper,
    private val preferencesMapper: TagMapper,
    ioDispatcher: CoroutineDispatcher
) : UseCase<Unit, Pair<List<Allergen>, List<Tag>>>(ioDispatcher) {

    override suspend fun execute(parameters: Unit): Pair<List<Allergen>, List<Tag>> {
        val (allergens, tags) = productRepository.fetchPrefs()
        // first() takes a one-off snapshot, so later preference changes are not reflected.
        val preferences = tagsDao.observeAllUserPreferences().first()
        val userAllergens = allergenDao.getAllUserAllergens().first()
        // An item is flagged only when an equal object is in the stored list; the returned lists
        // keep the repository's order and size.
        return allergens.map { allergen ->
            exceptionMapper.toUiAllergen(allergen, userAllergens.contains(allergen))
        } to tags.map { tag ->
            preferencesMapper.toUiTag(tag, preferences.contains(tag))
        }
    }

}
