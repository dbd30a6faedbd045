package food.scanner.data.remote.model.recipe

import reflect.types.Json
import reflect.types.JsonClass

/**
 * An absent key falls back to the default of null.
 */
@JsonClass(generateAdapter = true)
data class NameRemoteModel(
    @Json(name = "name")
    val name: String? = null
)
