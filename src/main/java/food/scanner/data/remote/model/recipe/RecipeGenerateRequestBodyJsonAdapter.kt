/*
 * Reads and writes the ingredients request body as a one-key JSON object whose key is spelled
 * "ingridients", while the Kotlin property keeps the name ingredients; reading and writing both
 * use that same spelling.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class RecipeGenerateRequestBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecipeGenerateRequestBody>() {
  public override fun fromJson(reader: JsonReader): RecipeGenerateRequestBody {
    var ingredients: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ingredients = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ingredients", "ingridients", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecipeGenerateRequestBody(
      ingredients = ingredients ?: throw Util.missingProperty("ingredients", "ingridients", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RecipeGenerateRequestBody?) {
    // A null body is rejected outright; nullSafe() wraps this adapter so that it writes JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ingridients")
    stringAdapter.toJson(writer, value_.ingredients)
    writer.endObject()
  }

  /**
   * Only the spelling "ingridients" matches here, so a body keyed "ingredients" is skipped as
   * unknown and then fails with missingProperty.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ingridients")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ingredients")

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("RecipeGenerateRequestBody").append(')')
    }
}
