/*
 * Declares recipes, generated recipes and one nutrition record per recipe; replaceNutrition
 * combines the count, delete and insert queries so that insertNutrition follows the removal of any
 * stored record for the same recipe uuid.
 */
package app.allergen

import app.recipe.model.Recipe
import app.recipe.model.RecipeDetails
import app.recipe.model.RecipeGenerated
import kotlinx.coroutines.flow.Flow
import nutrition.NutritionEntity

abstract class RecipeDao {

    open fun replaceNutrition(nutrition: NutritionEntity) {
        val uuid = nutrition.recipeUuid
        // Any stored nutrition for this recipe is removed first, so insertNutrition replaces it.
        // The remove is skipped when the count is zero.
        if ((countNutrition(uuid))>0){
            deleteNutrition(uuid)
        }

        insertNutrition(nutrition)

    }

    abstract fun deleteNutrition(uuid: String)
    abstract fun deleteRecipe(uuid: String)
    abstract fun countNutrition(uuid: String): Int
    abstract fun insertNutrition(nutrition : NutritionEntity)

    /**
     * Generated and stored recipes are separate types, each with its own observe and insert pair.
     */
    abstract fun observeGeneratedRecipes(): Flow<List<RecipeGenerated>>
    /**
     * Returns null when no recipe has this uuid.
     */
    abstract fun getRecipe(uuid: String): RecipeDetails?
    abstract fun observeRecipes(): Flow<List<RecipeDetails>>
    abstract fun insertRecipe(item: Recipe)
    abstract fun insertGeneratedRecipe(item: RecipeGenerated)
}
