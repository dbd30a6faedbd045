/*
 * Retrofit interface for the scanner backend: suspend functions GET product search results,
 * allergens and tags, and POST barcode scans and recipe queries, each returning the deserialized
 * response.
 */
package app.remote.api

import food.scanner.data.remote.model.ExceptionRemoteModel
import food.scanner.data.remote.model.PreferencesRemoteModel
import food.scanner.data.remote.model.ProductSearchRemoteModel
import food.scanner.data.remote.model.ScanProductRemoteModel
import food.scanner.data.remote.model.ScanRequestBody
import food.scanner.data.remote.model.recipe.ProductRecipeRemoteModel
import food.scanner.data.remote.model.recipe.RecipesFilterRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ScannerApi {

    @GET("/rest/v1/product/search")
    suspend fun searchProduct(@Query("query") query: String): ProductSearchRemoteModel

    @GET("/rest/v1/product/allergens")
    suspend fun fetchAllergens(): List<ExceptionRemoteModel>

    @GET("/rest/v1/product/tags")
    suspend fun fetchTags(): List<PreferencesRemoteModel>

    /**
     * The barcode goes into the URL path, while the scan details travel in the request body.
     */
    @POST("/rest/v1/product/scan/{barcode}")
    suspend fun scanProduct(@Path("barcode") barcode: String, @Body body: ScanRequestBody): ScanProductRemoteModel

    /**
     * Recipe search and top recipes take the same filter body and return the same type, differing
     * only by path.
     */
    @POST("/rest/v0/recipe/search")
    suspend fun searchRecipes(@Body filter: RecipesFilterRequestBody): ProductRecipeRemoteModel

    @POST("/rest/v0/recipe/top")
    suspend fun topRecipes(@Body filter: RecipesFilterRequestBody): ProductRecipeRemoteModel
}
