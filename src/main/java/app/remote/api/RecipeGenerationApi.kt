package app.remote.api

import food.scanner.data.remote.model.recipe.RecipeGenerateRequestBody
import food.scanner.data.remote.model.recipe.RecipeGeneratedAIRemoteModel
import hk.a_2
import hk.o_2

interface RecipeGenerationApi {

    /**
     * Unlike the scanner endpoints, this path has no /rest version prefix.
     */
    @o_2("/openai/generate-recipe")
    suspend fun generateRecipe(@a_2 body: RecipeGenerateRequestBody): RecipeGeneratedAIRemoteModel
}
