/*
 * Pairs two required, non-null lists: preferences under "tags" and exceptions under "allergens".
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanProductMatchesRemoteModel(
    @Json(name = "tags")
    val tags: List<PreferencesRemoteModel>,
    @Json(name = "allergens")
    val allergens: List<ExceptionRemoteModel>,
)
