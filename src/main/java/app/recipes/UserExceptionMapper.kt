/*
 * Converts an ExceptionUiModel into a UserExceptionEntity for storage. The class holds no state,
 * so a single injected instance can serve every caller.
 */
package app.recipes

import app.db.entity.UserExceptionEntity
import uimodel.ExceptionUiModel
import javax.inject.Inject

class UserExceptionMapper @Inject constructor() {

    /**
     * Only the uuid and the category's uuid are stored, and no other field of the model is kept.
     */
    fun toEntry(model: ExceptionUiModel) = UserExceptionEntity(
        model.uuid,
        model.categories.uuid
    )

}
