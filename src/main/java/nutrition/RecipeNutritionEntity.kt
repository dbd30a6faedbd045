/*
 * Room entity that stores a recipe's nutrition values, one per nullable string column, in the
 * recipe_nutriments table. The foreign key on recipe_uuid cascades, so deleting a recipe deletes
 * its rows too. The index on recipe_uuid serves lookups by recipe.
 */
package nutrition

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import app.recipe.model.Recipe

@Entity(
    tableName = "recipe_nutriments",
    foreignKeys = [ForeignKey(entity = Recipe::class, parentColumns = ["recipe_uuid"], childColumns = ["recipe_uuid"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("recipe_uuid")]
)
/**
 * With an id of 0, Room generates the key on insert. The index is not unique, so several rows can
 * share one recipeUuid.
 */
data class NutritionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "recipe_uuid") val recipeUuid: String,
    val kcal: String? = null,
    val fat: String? = null,
    val carbs: String? = null,
    val saturates: String? = null,
    val sugars: String? = null,
    val fibre: String? = null,
    val protein: String? = null,
    val salt: String? = null
) {
    /**
     * Empty companion, present so extension members can be declared on NutritionEntity.
     */
    companion object
}
