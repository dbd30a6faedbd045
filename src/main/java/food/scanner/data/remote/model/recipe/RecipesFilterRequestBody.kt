/*
 * Defines the JSON body for a recipe filter request. The paging values limit and offset default to
 * 20 and 0, and every filter criterion stays null unless it is set.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The wire name in each Json annotation must match the names RecipesFilterRequestBodyJsonAdapter
 * reads and writes.
 */
@JsonClass(generateAdapter = true)
data class RecipesFilterRequestBody(
    @Json(name = "limit") val limit: Int = 20,
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "title") val title: String? = null,
    @Json(name = "rating") val rating: Int? = null,
    @Json(name = "courses") val courses: List<String>? = null,
    @Json(name = "diets") val diets: List<String>? = null,
    @Json(name = "ingredients") val ingredients: List<String>? = null,
    @Json(name = "caloriesRange") val caloriesRangeRemoteModel: RangeRemoteModel? = null,
    @Json(name = "timeRange") val timeRangeRemoteModel: RangeRemoteModel? = null,
    @Json(name = "ratingRange") val ratingRangeRemoteModel: RangeRemoteModel? = null,
)
