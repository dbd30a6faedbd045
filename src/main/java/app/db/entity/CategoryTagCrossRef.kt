/*
 * Join table linking tags to categories; the composite key allows each pair once, and each column
 * is indexed for lookups.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "tag_category",
    primaryKeys = ["tag_uuid", "category_uuid"],
    indices = [Index("tag_uuid"), Index("category_uuid")]
)
data class CategoryTagCrossRef(

    @ColumnInfo(name = "tag_uuid") val tagUuid: String,

    @ColumnInfo(name = "category_uuid") val categoryUuid: String
) {
    companion object
}
