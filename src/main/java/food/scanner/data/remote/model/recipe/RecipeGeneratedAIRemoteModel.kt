/*
 * Generated recipe response; every field is nullable and defaults to null, so any key may be
 * missing.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipeGeneratedAIRemoteModel(
  val id: String? = null,
  val recipe: String? = null,
  val ingredients: List<String>? = null,
  val instructions: List<String>? = null,
  val nutritions: Map<String, Any>? = null
)
