/*
 * A nutrition-score payload of category flags, a grade and point totals, mapped by matching JSON
 * keys. Every field is nullable, so the model can hold null for any of them.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NutriscoreRemoteModel(
    @Json(name = "isBeverage") val isBeverage: Boolean?,
    @Json(name = "isWater") val isWater: Boolean?,
    @Json(name = "isCheese") val isCheese: Boolean?,
    @Json(name = "isFat") val isFat: Boolean?,
    @Json(name = "grade") val grade: Int?,
    @Json(name = "negativePoints") val negativePoints: Float?,
    @Json(name = "positivePoints") val positivePoints: Float?,
    @Json(name = "score") val score: Float?,
)
