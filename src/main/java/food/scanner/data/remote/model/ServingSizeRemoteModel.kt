/*
 * Holds a serving size read from JSON: an optional number and an optional unit string.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServingSizeRemoteModel(
    @Json(name = "value")
    val value: Float?,
    @Json(name = "unit")
    val unit: String?
)
