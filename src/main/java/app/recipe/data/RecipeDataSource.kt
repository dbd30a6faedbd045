package app.recipe.data

import app.allergen.NutritionHandler
import app.recipe.model.RecipeDetails
import app.recipe.model.RecipeGenerated
import food.scanner.data.db.ProductDatabase

class RecipeDataSource(private val database: ProductDatabase, private val recipeDao: NutritionHandler) :
    RecipeLocalDataSource {

    override fun observeRecipes() = recipeDao.missingNutrients

    override fun observeFavorites() = recipeDao.allNutrients

    override suspend fun getRecipe(uuid: String): RecipeGenerated? = recipeDao.findNutrient(uuid)

    override suspend fun deleteRecipe(uuid: String) {
        recipeDao.addNutrient(uuid)
    }

    override suspend fun saveRecipe(recipe: RecipeDetails) {
        // Both writes are passed to database.B as one block instead of being issued separately.
        database.B { this.applyChanges(recipe) }
    }

    override suspend fun addRecipe(recipe: RecipeGenerated) {
        recipeDao.updateNutrientItem(recipe)
    }

    private fun applyChanges(recipe: RecipeDetails) {
        // The recipe is written before its nutrition.
        recipeDao.addNutrientItem(recipe.recipe)
        recipeDao.processNutrition(recipe.nutrition)
    }
}
