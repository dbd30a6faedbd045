package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * No foreign keys, so deleting a tag leaves these rows.
 */
@Entity(
    tableName = "user_preferences",
    primaryKeys = ["tag_uuid", "category_uuid"]
)
data class UserPreferencesEntity(
    @ColumnInfo(name = "tag_uuid") val tagUuid: String,
    @ColumnInfo(name = "category_uuid") val categoryUuid: String
) {
    companion object
}
