package app.allergen

import app.recipe.model.Recipe
import app.recipe.model.RecipeDetails
import app.recipe.model.RecipeGenerated
import nutrition.NutritionEntity
import oj.c_2

abstract class NutritionHandler {

    fun processNutrition(nutrition: NutritionEntity) {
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

    abstract fun getAllNutrients(): c_2<List<NutritionEntity>>
    abstract fun findNutrient(uuid: String): RecipeDetails
    abstract fun getMissingNutrients(): c_2<List<RecipeDetails>>
    abstract fun addNutrientItem(item: Recipe)
    abstract fun updateNutrientItem(item: RecipeGenerated)
}
