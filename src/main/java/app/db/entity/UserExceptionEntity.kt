package app.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * Both columns reference tags rows, so deleting either tag drops the exception, and each pair is
 * stored once.
 */
@Entity(
    tableName = "user_exceptions",
    primaryKeys = ["allergenUuid", "categoryUuid"],
    foreignKeys = [
        ForeignKey(entity = TagEntity::class, parentColumns = ["uuid"], childColumns = ["allergenUuid"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = TagEntity::class, parentColumns = ["uuid"], childColumns = ["categoryUuid"], onDelete = ForeignKey.CASCADE)
    ]
)
data class UserExceptionEntity(
    val allergenUuid: String,
    val categoryUuid: String
) {
    companion object
}
