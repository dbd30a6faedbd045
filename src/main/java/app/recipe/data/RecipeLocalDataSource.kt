/*
 * Defines the local store for two kinds of recipe: flows that emit the stored lists, and suspend
 * calls that read, save or delete one recipe by uuid or add a generated one.
 */
package app.recipe.data

import app.recipe.model.RecipeDetails
import app.recipe.model.RecipeGenerated
import kotlinx.coroutines.flow.Flow

/** Favourite and generated recipes in Room; implemented by RecipeDataSource. */
interface RecipeLocalDataSource {
    fun observeRecipes(): Flow<List<RecipeDetails>>

    fun observeGeneratedRecipes(): Flow<List<RecipeGenerated>>

    suspend fun getRecipe(uuid: String): RecipeDetails?

    suspend fun deleteRecipe(uuid: String)

    suspend fun saveRecipe(recipe: RecipeDetails)

    suspend fun addGeneratedRecipe(recipe: RecipeGenerated)
}
