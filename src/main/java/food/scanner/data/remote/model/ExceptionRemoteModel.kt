package food.scanner.data.remote.model

import reflect.types.Json
import reflect.types.JsonClass

/**
 * Every field is required; the adapter rejects a missing or null value.
 */
@JsonClass(generateAdapter = true)
data class ExceptionRemoteModel(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "categories") val categories: List<CategoryRemoteModel>,
)
