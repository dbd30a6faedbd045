package food.scanner.data.remote.model

import reflect.types.Json
import reflect.types.JsonClass

/**
 * foods is non-null, so its adapter rejects a missing or null "foods".
 */
@JsonClass(generateAdapter = true)
data class ProductSearchRemoteModel(
    @Json(name = "foods")
    val foods: List<ProductRemoteModel>,
)
