/*
 * Passes recipe requests straight to the two network APIs; each suspend call returns whatever the
 * API call returns, with no mapping or error handling here.
 */
package remote

import app.remote.api.RecipeGenerationApi
import app.remote.api.ScannerApi
import food.scanner.data.remote.model.recipe.RecipeGenerateRequestBody
import food.scanner.data.remote.model.recipe.RecipesFilterRequestBody
import javax.inject.Inject

/** Recipe search and top recipes on the product server, recipe generation on the assistant server. */
class RecipeRemoteDataSource @Inject constructor(
    private val scannerApi: ScannerApi,
    private val recipeGenerationApi: RecipeGenerationApi,
) {
    suspend fun getRecipes(request: RecipesFilterRequestBody) = scannerApi.searchRecipes(request)

    suspend fun getPopularRecipes(request: RecipesFilterRequestBody) = scannerApi.topRecipes(request)

    /**
     * The free-text prompt is sent as the ingredients field of the generation request.
     */
    suspend fun generateRecipe(prompt: String) =
        recipeGenerationApi.generateRecipe(RecipeGenerateRequestBody(ingredients = prompt))
}
