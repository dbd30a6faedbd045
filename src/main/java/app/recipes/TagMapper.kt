/*
 * Converts tags between remote models, database entities with categories and UI models, and passes
 * each category to CategoryMapper.
 */
package app.recipes

import app.db.entity.TagEntity
import app.db.entity.TagWithCategories
import app.product.Tag
import food.scanner.data.remote.model.PreferencesRemoteModel
import uimodel.PreferencesUiModel
import javax.inject.Inject

class TagMapper @Inject constructor(
    val categoryMapper: CategoryMapper,
) {
    /**
     * Tag entities carry no selection state, so isSelected comes from the caller.
     */
    fun toUiTag(
        model: TagWithCategories,
        isSelected: Boolean,
    ): Tag {
        return Tag(
            uuid = model.tag.uuid,
            name = model.tag.name,
            isSelected = isSelected,
            categories = model.categories.map { categoryMapper.entityToUi(it) },
        )
    }

    /**
     * Copies uuid and name into the TagEntity and converts each remote category into an entity.
     */
    fun remoteToEntity(
        remote: PreferencesRemoteModel,
    ): TagWithCategories {
        return TagWithCategories(
            tag = TagEntity(
                uuid = remote.uuid,
                name = remote.name,
            ),
            categories = remote.categories.map {
                categoryMapper.remoteToEntity(it)
            }
        )
    }

    /**
     * Only the first category is kept; first() throws NoSuchElementException for a tag with no
     * categories.
     */
    fun toPreferencesUi(model: Tag): PreferencesUiModel {
        return PreferencesUiModel(
            uuid = model.uuid,
            name = model.name,
            isSelected = model.isSelected,
            categories = model.categories.first(),
        )
    }
}
