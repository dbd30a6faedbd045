package app.recipes

import app.db.entity.UserPreferencesEntity
import uimodel.PreferencesUiModel

class ShoppingEntryMapper {
    /**
     * Only the uuid and categories.name are stored, and no other field of the model is kept.
     */
    fun toEntry(model: PreferencesUiModel) = UserPreferencesEntity(
        model.uuid,
        model.categories.name
    )
}
