package food.scanner.data.remote.model

import reflect.types.Json
import reflect.types.JsonClass

/**
 * Both lists are non-null, so each key must be present and not null.
 */
@JsonClass(generateAdapter = true)
data class ScanProductMatchesRemoteModel(
    @Json(name = "tags")
    val tags: List<PreferencesRemoteModel>,
    @Json(name = "allergens")
    val allergens: List<ExceptionRemoteModel>,
)
