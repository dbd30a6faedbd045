/*
 * Streams the tags in the "Non-Food" category as UI tags, each marked by whether the user's
 * preferences hold it. Output is re-emitted whenever either source flow changes, once both have
 * emitted, and is always wrapped as a success.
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

class GetPreferencesByNonFoodCategoryFlowUseCase @Inject constructor(
    ioDispatcher: CoroutineDispatcher, private val preferencesMapper: TagMapper,
    private val tagsDao: TagDao
) : FlowUseCase<Unit, List<Tag>>(ioDispatcher) {
    override fun execute(parameters: Unit): Flow<Result<List<Tag>>> =
        combine(tagsDao.getTagsWithNonFoodCategory("Non-Food"), tagsDao.getUserPreferencesWithNonFoodCategory("Non-Food")) { tags, preferences ->
            val nonFoodTags = tags.map { tag -> tag.copy(categories =  tag.categories.filter { category ->  category.name == "Non-Food" }) }
            val nonFoodPreferences = preferences.map { tag -> tag.copy(categories =  tag.categories.filter { category ->  category.name == "Non-Food" }) }
            // contains compares whole trimmed tags by equality. An empty preference list therefore
            // leaves every tag unselected.
            nonFoodTags.map { tag -> preferencesMapper.toUiTag(tag, nonFoodPreferences.contains(tag)) }
        }.map { Result.success(it) }
}
