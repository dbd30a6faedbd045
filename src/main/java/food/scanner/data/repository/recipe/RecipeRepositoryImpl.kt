/*
 * Serves recipe data from a local store and a remote source, converting every model through the
 * mapper in both directions. Favourite and generated recipes are read as local flows, and each
 * emitted list is converted to domain models. Popular, filtered and name-matched recipes are
 * fetched remotely through the same filter request type. Generated recipes come from the remote
 * source and are stored locally only when saveRecipe is called.
 */
package food.scanner.data.repository.recipe

import app.nutrition.Recipe
import app.nutrition.RecipeAI
import app.recipe.model.RecipeDetails
import app.recipe.RecipeFilters
import repository.RecipeRepository
import app.recipe.data.RecipeLocalDataSource
import app.recipes.RecipeMapper
import food.scanner.data.remote.model.recipe.RecipeGeneratedAIRemoteModel
import food.scanner.data.remote.model.recipe.RecipeRemoteModel
import food.scanner.data.remote.model.recipe.RecipesFilterRequestBody
import remote.RecipeRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class RecipeRepositoryImpl @Inject constructor(
    private val recipeLocalDataSource: RecipeLocalDataSource,
    private val recipeRemoteDataSource: RecipeRemoteDataSource,
    private val recipeMapper: RecipeMapper
) : RecipeRepository {

    override fun getFavoriteRecipe(): Flow<List<Recipe>> =
        recipeLocalDataSource.observeRecipes().map { list ->
            list.map { recipeMapper.toRecipe(it) }
        }

    override fun getGeneratedRecipe(): Flow<List<RecipeAI>> =
        recipeLocalDataSource.observeGeneratedRecipes().map { list ->
            list.map { recipeMapper.toRecipeAi(it) }
        }

    override suspend fun getPopularRecipe(): List<Recipe> {
        // The body is built with its defaults and no filter values are set, so the request's
        // default fields decide which popular recipes come back.
        val request: RecipesFilterRequestBody = RecipesFilterRequestBody()
        val remoteResponse: List<RecipeRemoteModel> = recipeRemoteDataSource.getPopularRecipes(request).recipes
        return remoteResponse.map(recipeMapper::mapRecipeRemote)
    }

    override suspend fun saveRecipe(recipe: RecipeAI) {
        recipeLocalDataSource.addGeneratedRecipe(recipeMapper.toRecipeAiEntity(recipe))
    }

    /**
     * The result is not stored here, so a caller must pass it to saveRecipe to keep it locally.
     */
    override suspend fun generateRecipe(prompt : String): RecipeAI {
        val remoteResponse: RecipeGeneratedAIRemoteModel = recipeRemoteDataSource.generateRecipe(prompt = prompt)
        return recipeMapper.mapRecipeAiRemote(remoteResponse)
    }

    /**
     * The mapper builds the full filter body here, while getRecipeByName sets only the title.
     */
    override suspend fun getRecipesByFilters(filters: RecipeFilters): List<Recipe> {
        val request: RecipesFilterRequestBody = recipeMapper.toFilterRequest(filters)
        val remoteResponse: List<RecipeRemoteModel> = recipeRemoteDataSource.getRecipes(request).recipes
        return remoteResponse.map(recipeMapper::mapRecipeRemote)
    }

    // Removes the recipe if it is already stored, otherwise stores it
    override suspend fun changeRecipeFavoriteState(recipe: Recipe) {
        // A recipe without a uuid cannot be looked up, so it is always saved.
        if (recipe.uuid == null) {
            recipeLocalDataSource.saveRecipe(recipeMapper.toRecipeEntity(recipe))
            return
        }

        // The lookup decides the toggle: the first call finds nothing and saves, and a second call
        // with the same uuid finds the stored copy and deletes it.
        val existingRecipe: RecipeDetails? = recipeLocalDataSource.getRecipe(recipe.uuid)
        if (existingRecipe != null) {
            recipeLocalDataSource.deleteRecipe(existingRecipe.recipe.uuid)
        } else {
            recipeLocalDataSource.saveRecipe(recipeMapper.toRecipeEntity(recipe))
        }
    }

    override suspend fun getRecipeByName(name: String): List<Recipe> {
        // The name goes in as the title filter, so the result is a list that may be empty or hold
        // several matches.
        val requestBody = RecipesFilterRequestBody(title = name)
        val recipes: List<RecipeRemoteModel> = recipeRemoteDataSource.getRecipes(requestBody).recipes
        return recipes.map{ recipeMapper.mapRecipeRemote(it)}
    }

}
