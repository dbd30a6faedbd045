package app.remote.api

import food.scanner.data.remote.model.ExceptionRemoteModel
import food.scanner.data.remote.model.PreferencesRemoteModel
import food.scanner.data.remote.model.ProductSearchRemoteModel
import food.scanner.data.remote.model.ScanProductRemoteModel
import food.scanner.data.remote.model.ScanRequestBody
import food.scanner.data.remote.model.recipe.ProductRecipeRemoteModel
import food.scanner.data.remote.model.recipe.RecipesFilterRequestBody
import hk.a_2
import hk.f_2
import hk.o_2
import hk.s_2
import hk.t_2

/**
 * Product endpoints sit under /rest/v1 and recipe endpoints under /rest/v0, so changing one prefix
 * leaves the other group untouched.
 */
interface ScannerApi {

    @f_2("/rest/v1/product/search")
    suspend fun searchProduct(@t_2("query") query: String): ProductSearchRemoteModel

    @f_2("/rest/v1/product/allergens")
    suspend fun fetchAllergens(): List<ExceptionRemoteModel>

    @f_2("/rest/v1/product/tags")
    suspend fun fetchTags(): List<PreferencesRemoteModel>

    /**
     * The "barcode" string here and the {barcode} placeholder in the path are the same name, so
     * rename both together.
     */
    @o_2("/rest/v1/product/scan/{barcode}")
    suspend fun scanProduct(@s_2("barcode") barcode: String, @a_2 body: ScanRequestBody): ScanProductRemoteModel

    @o_2("/rest/v0/recipe/search")
    suspend fun searchRecipes(@a_2 filter: RecipesFilterRequestBody): ProductRecipeRemoteModel

    /**
     * This endpoint takes the same filter body and returns the same model type as searchRecipes.
     * Only the path differs.
     */
    @o_2("/rest/v0/recipe/top")
    suspend fun topRecipes(@a_2 filter: RecipesFilterRequestBody): ProductRecipeRemoteModel
}
