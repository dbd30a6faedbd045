/*
 * Converts a PreferencesUiModel into a UserPreferencesEntity for storage. The class holds no
 * state, so a single injected instance can serve every caller.
 */
package app.recipes

import app.db.entity.UserPreferencesEntity
import uimodel.PreferencesUiModel
import javax.inject.Inject

class UserPreferencesMapper @Inject constructor() {
    /**
     * Only the uuid and the category's uuid are stored, and no other field of the model is kept.
     */
    fun toEntry(model: PreferencesUiModel) = UserPreferencesEntity(
        model.uuid,
        model.categories.uuid
    )
}
