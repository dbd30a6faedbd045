package food.scanner.data.remote.model.recipe

import reflect.types.Json
import reflect.types.JsonClass

/**
 * The default of null applies when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class DescriptionRemoteModel(
    @Json(name = "description")
    val description: String? = null
)
