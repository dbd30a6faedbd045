/*
 * Holds a recipe's nutrition values read from JSON by Moshi, each kept as a nullable string rather
 * than a number.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so any key may be absent.
 */
@JsonClass(generateAdapter = true)
data class NutritionRemoteModel(
    @Json(name = "kcal") val kcal: String? = null,
    @Json(name = "fat") val fat: String? = null,
    @Json(name = "saturates") val saturates: String? = null,
    @Json(name = "carbs") val carbs: String? = null,
    @Json(name = "sugars") val sugars: String? = null,
    @Json(name = "fibre") val fibre: String? = null,
    @Json(name = "protein") val protein: String? = null,
    @Json(name = "salt") val salt: String? = null
)
