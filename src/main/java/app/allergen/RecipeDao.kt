package app.allergen

import app.recipe.model.Recipe
import app.recipe.model.RecipeDetails
import app.recipe.model.RecipeGenerated
import kotlinx.coroutines.flow.Flow
import nutrition.NutritionEntity

abstract class RecipeDao {

    open fun processNutrition(nutrition: NutritionEntity) {
        val uuid = nutrition.recipeUuid
        // Any stored nutrition for this recipe is removed first, so updateNutrition replaces it.
        // The remove is skipped when the count is zero.
        if ((countNutrient(uuid))>0){
            removeNutrient(uuid)
        }

        updateNutrition(nutrition)

    }

    abstract fun removeNutrient(uuid: String)
    abstract fun addNutrient(uuid: String)
    abstract fun countNutrient(uuid: String): Int
    abstract fun updateNutrition(nutrition : NutritionEntity)

    abstract fun getAllNutrients(): Flow<List<RecipeGenerated>>
    abstract fun findNutrient(uuid: String): RecipeDetails?
    abstract fun getMissingNutrients(): Flow<List<RecipeDetails>>
    abstract fun addNutrientItem(item: Recipe)
    abstract fun updateNutrientItem(item: RecipeGenerated)
}
