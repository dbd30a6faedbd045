/*
 * Gives rows of the generated_recipe table value semantics. equals compares all six properties,
 * hashCode mixes the same six in declaration order, and toString prints them. The list and map
 * columns are stored through ListConverter and MapConverter.
 */
package app.recipe.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import converter.ListConverter
import converter.MapConverter

/**
 * favorite is a Long, not a Boolean as in Recipe; its hashCode folds the high and low 32
 * bits together.
 */
@Entity(tableName = "generated_recipe")
@TypeConverters(ListConverter::class, MapConverter::class)
class RecipeGenerated(@PrimaryKey @ColumnInfo(name = "recipe_uuid") val uuid: String, val recipe: String, val ingredients: List<String>, val instructions: List<String>, val nutrition: Map<String, String>, val favorite: Long) {

    /**
     * Returns false at the first differing property, so matching uuid primary keys alone do not
     * make two objects equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeGenerated) return false

        if (uuid != other.uuid) return false
        if (recipe != other.recipe) return false
        if (ingredients != other.ingredients) return false
        if (instructions != other.instructions) return false
        // Map equality ignores entry order but needs the same keys with equal values.
        if (nutrition != other.nutrition) return false
        if (favorite != other.favorite) return false

        return true
    }

    /**
     * Each step multiplies the running result by 31, then adds the next property's hash. A result
     * of 3 and a hash of 5 give 98.
     */
    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + recipe.hashCode()
        result = 31 * result + ingredients.hashCode()
        result = 31 * result + instructions.hashCode()
        result = 31 * result + nutrition.hashCode()
        result = 31 * result + favorite.hashCode()
        return result
    }

    /**
     * Labels the text RecipeGeneratedEntity, not the class name.
     */
    override fun toString(): String {
        return "RecipeGeneratedEntity(uuid=$uuid, recipe=$recipe, ingredients=$ingredients, instructions=$instructions, nutrition=$nutrition, favorite=$favorite)"
    }
}
