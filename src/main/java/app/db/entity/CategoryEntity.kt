/*
 * Room table of categories, keyed by uuid, with the name stored in column category_name.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category")
data class CategoryEntity(
    @PrimaryKey @ColumnInfo(name = "category_uuid") val uuid: String,

    @ColumnInfo(name = "category_name") val name: String
) {
    companion object
}
