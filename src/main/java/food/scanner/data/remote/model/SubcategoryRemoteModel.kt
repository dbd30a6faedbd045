package food.scanner.data.remote.model

import reflect.types.Json
import reflect.types.JsonClass

/**
 * uuid and name must be present and non-null; category may be missing.
 */
@JsonClass(generateAdapter = true)
data class SubcategoryRemoteModel(
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "category")
    val category: CategoryRemoteModel?
)
