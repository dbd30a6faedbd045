/*
 * Joins a product, its matches and a boolean flag, all non-null and bound to same-named JSON keys.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanProductRemoteModel(
    @Json(name = "product") val product: ProductRemoteModel,
    @Json(name = "matches") val matches: ScanProductMatchesRemoteModel,
    @Json(name = "isSupportAggressor") val isSupportAggressor: Boolean,
)
