/*
 * Groups an optional size and an optional count, each a nested JSON object that may be absent.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServingRemoteModel(
    @Json(name = "size") val size: ServingSizeRemoteModel?,
    @Json(name = "count") val count: ServingCountRemoteModel?,
)
