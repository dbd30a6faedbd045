/*
 * Holds a subcategory read from JSON: required uuid and name strings plus an optional parent
 * category.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubcategoryRemoteModel(
    @Json(name = "uuid")
    val uuid: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "category")
    val category: CategoryRemoteModel?
)
