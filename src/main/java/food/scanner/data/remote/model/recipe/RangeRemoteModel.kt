/*
 * Holds a minimum and maximum read from JSON; both keys are required because neither has a
 * default.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RangeRemoteModel(
    @Json(name = "min") val min: Int,
    @Json(name = "max") val max: Int
)
