/*
 * Local recipe source that passes reads, deletes and generated-recipe inserts directly to
 * RecipeDao. Saving a recipe stores the recipe row and, when present, its nutrition together, so a
 * failure in either write leaves neither applied.
 */
package app.recipe.data

import app.allergen.RecipeDao
import app.recipe.model.RecipeDetails
import app.recipe.model.RecipeGenerated
import food.scanner.data.db.ProductDatabase
import javax.inject.Inject

class RecipeDataSource @Inject constructor(private val database: ProductDatabase, private val recipeDao: RecipeDao) :
    RecipeLocalDataSource {

    override fun observeRecipes() = recipeDao.observeRecipes()

    override fun observeGeneratedRecipes() = recipeDao.observeGeneratedRecipes()

    override suspend fun getRecipe(uuid: String): RecipeDetails? = recipeDao.getRecipe(uuid)

    override suspend fun deleteRecipe(uuid: String) {
        recipeDao.deleteRecipe(uuid)
    }

    override suspend fun saveRecipe(recipe: RecipeDetails) {
        // Both writes run in one transaction instead of being issued separately.
        database.runInTransaction { this.applyChanges(recipe) }
    }

    override suspend fun addGeneratedRecipe(recipe: RecipeGenerated) {
        recipeDao.insertGeneratedRecipe(recipe)
    }

    /**
     * Nutrition is optional. A null value skips the replace and leaves any existing nutrition rows
     * untouched.
     */
    private fun applyChanges(recipe: RecipeDetails) {
        recipeDao.insertRecipe(recipe.recipe)
        recipe.nutrition?.let { recipeDao.replaceNutrition(it) }
    }
}
