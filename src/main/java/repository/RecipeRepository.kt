/*
 * Contract for recipe data: Flows for stored favourite and generated recipes, and suspend calls
 * for server lists, generation, saving and toggling a favourite.
 */
package repository

import app.nutrition.Recipe
import app.nutrition.RecipeAI
import app.recipe.RecipeFilters
import kotlinx.coroutines.flow.Flow

/** Recipes from the product and assistant servers and the stored ones; implemented by RecipeRepositoryImpl. */
interface RecipeRepository {
    fun getFavoriteRecipe(): Flow<List<Recipe>>

    fun getGeneratedRecipe(): Flow<List<RecipeAI>>

    suspend fun getPopularRecipe(): List<Recipe>

    /**
     * Takes a RecipeAI, the same type that generateRecipe returns.
     */
    suspend fun saveRecipe(recipe: RecipeAI)

    suspend fun generateRecipe(prompt: String): RecipeAI

    suspend fun getRecipesByFilters(filters: RecipeFilters): List<Recipe>

    suspend fun changeRecipeFavoriteState(recipe: Recipe)

    suspend fun getRecipeByName(name: String): List<Recipe>
}
