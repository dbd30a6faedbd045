/*
 * Maps categories from remote model to entity and from entity to UI, copying uuid and name.
 */
package app.recipes

import app.db.entity.CategoryEntity
import app.product.Category
import food.scanner.data.remote.model.CategoryRemoteModel
import javax.inject.Inject

class CategoryMapper @Inject constructor() {
    fun remoteToEntity(
        remote: CategoryRemoteModel,
    ): CategoryEntity {
        return CategoryEntity(
            uuid = remote.uuid,
            name = remote.name,
        )
    }

    /**
     * The entity's name becomes the UI model's title.
     */
    fun entityToUi(
        entity: CategoryEntity,
    ): Category {
        return Category(
            uuid = entity.uuid,
            title = entity.name,
        )
    }
}
