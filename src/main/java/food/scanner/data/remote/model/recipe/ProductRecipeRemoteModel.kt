/*
 * Holds one page of recipe results read from JSON, with an optional count, the paging limit and
 * offset, and the recipe list.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductRecipeRemoteModel(
    @Json(name = "count") val count: Int? = null,
    @Json(name = "limit") val limit: Int,
    @Json(name = "offset") val offset: Int,
    @Json(name = "recipes") val recipes: List<RecipeRemoteModel>
)
