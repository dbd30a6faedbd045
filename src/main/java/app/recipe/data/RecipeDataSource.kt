package app.recipe.data

import app.allergen.NutritionHandler
import app.recipe.model.RecipeDetails
import app.recipe.model.RecipeGenerated
import food.scanner.data.db.ProductDatabase
import javax.inject.Inject

class RecipeDataSource @Inject constructor(private val database: ProductDatabase, private val recipeDao: NutritionHandler) :
    RecipeLocalDataSource {

    override fun observeRecipes() = recipeDao.getMissingNutrients()

    override fun observeGeneratedRecipes() = recipeDao.getAllNutrients()

    override suspend fun getRecipe(uuid: String): RecipeDetails? = recipeDao.findNutrient(uuid)

    override suspend fun deleteRecipe(uuid: String) {
        recipeDao.addNutrient(uuid)
    }

    override suspend fun saveRecipe(recipe: RecipeDetails) {
        // Both writes run in one transaction instead of being issued separately.
        database.runInTransaction { this.applyChanges(recipe) }
    }

    override suspend fun addGeneratedRecipe(recipe: RecipeGenerated) {
        recipeDao.updateNutrientItem(recipe)
    }

    private fun applyChanges(recipe: RecipeDetails) {
        // The recipe is written before its nutrition.
        recipeDao.addNutrientItem(recipe.recipe)
        recipe.nutrition?.let { recipeDao.processNutrition(it) }
    }
}
