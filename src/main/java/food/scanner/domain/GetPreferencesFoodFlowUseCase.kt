/*
 * Streams the tags in the "Food" category as UI tags, each flagged by whether the user's
 * preferences hold it. A new list is emitted whenever either source flow changes, once both have
 * emitted, and every emission is wrapped as a success.
 */
package food.scanner.domain

import app.allergen.TagDao
import app.recipes.TagMapper
import app.product.Tag
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class GetPreferencesFoodFlowUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher, private val preferencesMapper: TagMapper,
    private val tagsDao: TagDao
) : FlowUseCase<Unit, List<Tag>>(ioDispatcher) {
    override fun execute(parameters: Unit): Flow<Result<List<Tag>>> =
        combine(tagsDao.getTagsWithFoodCategory("Food"), tagsDao.getUserPreferencesWithFoodCategory("Food")) { tags, preferences ->
            val foodTags = tags.map { tag -> tag.copy(categories =  tag.categories.filter { category ->  category.name == "Food" }) }
            // Trimming both sides to "Food" categories keeps other categories from making equal
            // tags compare unequal.
            val foodPreferences = preferences.map { tag -> tag.copy(categories =  tag.categories.filter { category ->  category.name == "Food" }) }
            // Equality-based contains. With no preferences, every tag comes out unselected.
            foodTags.map { tag -> preferencesMapper.toUiTag(tag, foodPreferences.contains(tag)) }
        }.map { Result.success(it) }
}
