/*
 * Holds a brand decoded by Moshi: uuid and name are required strings, and country may be absent or
 * null.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandRemoteModel(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String,
    @Json(name = "country") val country: CountryRemoteModel?,
)
