/*
 * A nutriment entry whose key and value are required, while unit, points and serving may be null.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NutrimentRemoteModel(
    @Json(name = "key") val key: String,
    @Json(name = "unit") val unit: String?,
    @Json(name = "value") val value: Float,
    @Json(name = "points") val points: Float?,
    @Json(name = "serving") val serving: Float?,
)
