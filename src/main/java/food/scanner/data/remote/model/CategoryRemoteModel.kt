/*
 * Holds a category decoded by Moshi; uuid and name are both required non-null strings.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryRemoteModel(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String,
)
