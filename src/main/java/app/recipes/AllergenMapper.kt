/*
 * Converts allergens between remote models, database entities with categories and UI models, and
 * passes each category to CategoryMapper.
 */
package app.recipes

import app.db.entity.AllergenEntity
import app.db.entity.AllergenWithCategory
import app.product.Allergen
import food.scanner.data.remote.model.ExceptionRemoteModel
import uimodel.ExceptionUiModel
import javax.inject.Inject

class AllergenMapper @Inject constructor(
    val categoryMapper: CategoryMapper,
) {
    /**
     * The entity holds no selection state, so the caller supplies isSelected.
     */
    fun toUiAllergen(
        model: AllergenWithCategory,
        isSelected: Boolean,
    ): Allergen {
        return Allergen(
            uuid = model.allergen.uuid,
            name = model.allergen.name,
            type = model.allergen.type,
            isSelected = isSelected,
            categories = model.categories.map { categoryMapper.entityToUi(it) },
        )
    }

    /**
     * Keeps uuid, name and type, and converts every remote category into an entity.
     */
    fun remoteToEntity(
        remote: ExceptionRemoteModel,
    ): AllergenWithCategory {
        return AllergenWithCategory(
            allergen = AllergenEntity(
                uuid = remote.uuid,
                name = remote.name,
                type = remote.type,
            ),
            categories = remote.categories.map {
                categoryMapper.remoteToEntity(it)
            }
        )
    }

    /**
     * Only the first category is kept and any others are dropped; first() throws
     * NoSuchElementException when the allergen has no categories.
     */
    fun toExceptionUi(model: Allergen): ExceptionUiModel {
        return ExceptionUiModel(
            uuid = model.uuid,
            name = model.name,
            type = model.type,
            isSelected = model.isSelected,
            categories = model.categories.first(),
        )
    }
}
