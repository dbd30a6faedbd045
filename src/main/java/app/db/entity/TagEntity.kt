/*
 * Room row for the tag table, keyed by tag_uuid, which product_tag and user_preferences reference.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tag")
data class TagEntity(
    @PrimaryKey @ColumnInfo(name = "tag_uuid") val uuid: String,
    @ColumnInfo(name = "tag_name") val name: String,
) {
    companion object
}
