/*
 * Pairs two required string lists, tags and allergens, each bound to a same-named JSON key.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanRequestBody(
    @Json(name = "tags") val tags: List<String>,
    @Json(name = "allergens") val allergens: List<String>,
)
