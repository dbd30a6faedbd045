/*
 * Holds an optional description text read from JSON, which defaults to null.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DescriptionRemoteModel(
    @Json(name = "description")
    val description: String? = null
)
