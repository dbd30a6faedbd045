package app.db.entity

import androidx.room.Entity

/**
 * Unlike user_exceptions, no foreign keys, so deleting a tag leaves these rows.
 */
@Entity(
    tableName = "user_preferences",
    primaryKeys = ["tagUuid", "categoryUuid"]
)
data class UserPreferencesEntity(
    val tagUuid: String,
    val categoryUuid: String
) {
    companion object
}
