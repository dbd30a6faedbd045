/*
 * Declares a Retrofit endpoint that POSTs a recipe-generation request body and suspends until the
 * generated recipe response arrives.
 */
package app.remote.api

import food.scanner.data.remote.model.recipe.RecipeGenerateRequestBody
import food.scanner.data.remote.model.recipe.RecipeGeneratedAIRemoteModel
import retrofit2.http.Body
import retrofit2.http.POST

interface RecipeGenerationApi {

    @POST("/openai/generate-recipe")
    suspend fun generateRecipe(@Body body: RecipeGenerateRequestBody): RecipeGeneratedAIRemoteModel
}
