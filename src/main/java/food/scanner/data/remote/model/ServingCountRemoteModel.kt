/*
 * Pairs an optional float value with an optional unit string, both nullable JSON keys.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServingCountRemoteModel(
    @Json(name = "value") val value: Float?,
    @Json(name = "unit") val unit: String?,
)
