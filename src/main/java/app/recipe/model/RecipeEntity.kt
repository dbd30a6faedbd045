/*
 * Defines the Room row for the recipes table, keyed by recipe_uuid, with value equality, a
 * matching hash and a field-by-field string form. Its four string-list columns are stored through
 * ListConverter, so that converter must handle every List<String> field here.
 */
package app.recipe.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import converter.ListConverter

/**
 * RecipeDetails relates nutrition rows on the recipe_uuid column name, so renaming this column
 * means changing both places.
 */
@Entity(tableName = "recipes")
@TypeConverters(ListConverter::class)
class Recipe(@PrimaryKey @ColumnInfo(name = "recipe_uuid") val uuid: String, val title: String, val description: String, val time: Int, val image: String, val ingredients: List<String>, val methods: List<String>, val courses: List<String>, val diets: List<String>, @ColumnInfo(name = "rating_count") val ratingCount: Int, val rating: Int, @ColumnInfo(name = "serving_title") val servingTitle: String, @ColumnInfo(name = "is_favorite") val isFavorite: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Recipe) return false

        // Equality covers every column, not just the key, so two loads of the same row compare
        // unequal once any field, such as isFavorite, has changed.
        if (uuid != other.uuid) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (time != other.time) return false
        if (image != other.image) return false
        // List equality is element-wise and ordered: the same items in another order differ.
        if (ingredients != other.ingredients) return false
        if (methods != other.methods) return false
        if (courses != other.courses) return false
        if (diets != other.diets) return false
        if (ratingCount != other.ratingCount) return false
        if (rating != other.rating) return false
        if (servingTitle != other.servingTitle) return false
        if (isFavorite != other.isFavorite) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        // Int fields join the hash directly. Each multiply by 31 wraps on overflow, which is
        // harmless because the hash only has to stay consistent with equals.
        result = 31 * result + time
        result = 31 * result + image.hashCode()
        result = 31 * result + ingredients.hashCode()
        result = 31 * result + methods.hashCode()
        result = 31 * result + courses.hashCode()
        result = 31 * result + diets.hashCode()
        result = 31 * result + ratingCount
        result = 31 * result + rating
        result = 31 * result + servingTitle.hashCode()
        // A Boolean hashes as 1231 for true and 1237 for false, so toggling isFavorite alone
        // shifts the final hash by 6.
        result = 31 * result + isFavorite.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecipeEntity(uuid=$uuid, title=$title, description=$description, time=$time, image=$image, ingredients=$ingredients, methods=$methods, courses=$courses, diets=$diets, ratingCount=$ratingCount, rating=$rating, servingTitle=$servingTitle, isFavorite=$isFavorite)"
    }
}
