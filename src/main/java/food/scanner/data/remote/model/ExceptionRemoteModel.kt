/*
 * An exception entry read from JSON: a uuid, name, type and its category list, all non-null.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExceptionRemoteModel(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "categories") val categories: List<CategoryRemoteModel>,
)
