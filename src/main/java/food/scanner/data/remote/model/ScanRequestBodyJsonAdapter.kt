/*
 * Converts ScanRequestBody to and from a JSON object with two string-list keys, both required and
 * non-null. fromJson accepts the keys in any order and ignores unknown ones, then checks that both
 * were present. toJson writes tags before allergens.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ScanRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ScanRequestBody>() {
  /**
   * Index 0 is tags and 1 is allergens, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tags", "allergens")

  // Types.newParameterizedType builds the parameterized type List<String>
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")


  /**
   * Capacity 37 is 21 for the prefix, 15 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ScanRequestBody").append(')')
  }

  public override fun fromJson(reader: JsonReader): ScanRequestBody {
    var tags: List<String>? = null
    var allergens: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Util.unexpectedNull reports a null value for a non-null property
      when (reader.selectName(options)) {
        0 -> tags = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("tags", "tags", reader)
        // The same list adapter decodes both keys, since both hold List<String>; a JSON null for
        // either throws.
        1 -> allergens = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("allergens", "allergens", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // After endObject, a list that is still null means its key never appeared, which the checks
    // below turn into an error.
    reader.endObject()
    // Util.missingProperty reports a required property that was absent
    return ScanRequestBody(
        tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
        allergens = allergens ?: throw Util.missingProperty("allergens", "allergens", reader)
    )
  }

  /**
   * A null model is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ScanRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // beginObject() opens the object, name() writes a name, endObject() closes it
    writer.beginObject()
    writer.name("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.name("allergens")
    listOfStringAdapter.toJson(writer, value_.allergens)
    writer.endObject()
  }
}
