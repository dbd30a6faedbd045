package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * No foreign keys, like user_preferences, and each pair is stored once.
 */
@Entity(
    tableName = "user_exception",
    primaryKeys = ["allergen_uuid", "category_uuid"]
)
data class UserExceptionEntity(
    @ColumnInfo(name = "allergen_uuid") val allergenUuid: String,
    @ColumnInfo(name = "category_uuid") val categoryUuid: String
) {
    companion object
}
