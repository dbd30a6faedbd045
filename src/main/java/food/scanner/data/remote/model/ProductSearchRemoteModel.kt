/*
 * Wraps a required, non-null list of products stored under the "foods" key.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductSearchRemoteModel(
    @Json(name = "foods")
    val foods: List<ProductRemoteModel>,
)
