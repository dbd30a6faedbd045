package food.scanner.data.remote.model.recipe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The adapter requires this key and rejects a null value.
 */
@JsonClass(generateAdapter = true)
data class RecipeGenerateRequestBody(
  @Json(name = "ingridients") // serialized key is spelled differently from the property
  val ingredients: String
)
