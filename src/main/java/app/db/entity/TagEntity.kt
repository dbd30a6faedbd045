package app.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only uuid is keyed, so tag names may repeat.
 */
@Entity(tableName = "tags")
data class TagEntity(
    @PrimaryKey val uuid: String,
    val name: String,
) {
    companion object
}
