/*
 * Room table of allergens, keyed by uuid, each with a name and type.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "allergens")
data class AllergenEntity(
    @PrimaryKey @ColumnInfo(name = "allergen_uuid") val uuid: String,

    val name: String,

    val type: String
) {
    companion object
}
