/*
 * Pairs a recipe row loaded by Room with the nutrition row that shares its recipe_uuid, and
 * compares, hashes and prints the two values together.
 */
package app.recipe.model

import androidx.room.Embedded
import androidx.room.Relation
import nutrition.NutritionEntity

class RecipeDetails(@Embedded val recipe: Recipe, @Relation(parentColumn = "recipe_uuid", entityColumn = "recipe_uuid") val nutrition: NutritionEntity?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeDetails) return false

        if (recipe != other.recipe) return false
        if (nutrition != other.nutrition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = recipe.hashCode()
        // A null nutrition hashes as 0 through Kotlin's nullable hashCode, so a recipe with no
        // nutrition row hashes to 31 times the recipe's hash.
        result = 31 * result + nutrition.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecipeDetailsEntity(recipe=$recipe, nutrition=$nutrition)"
    }
}
