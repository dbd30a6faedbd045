/*
 * Holds an optional name read from JSON, which is null when absent.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NameRemoteModel(
    @Json(name = "name")
    val name: String? = null
)
