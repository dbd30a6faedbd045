package app.recipes

import app.db.entity.UserExceptionEntity
import uimodel.ExceptionUiModel

class FavouriteEntryMapper {

    /**
     * Only the uuid and categories.name are stored, and no other field of the model is kept.
     */
    fun toEntry(model: ExceptionUiModel) = UserExceptionEntity(
        model.uuid,
        model.categories.name
    )

}
