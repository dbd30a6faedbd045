/*
 * Turns a JSON object with optional "value" and "unit" keys into a ServingSizeRemoteModel and
 * back, handing each field to an adapter taken from the Moshi instance. fromJson walks the object
 * one key at a time, and toJson writes both keys in a fixed order.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class ServingSizeRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServingSizeRemoteModel>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is "value" and 1 is "unit".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "unit")

  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "unit")

  /**
   * The capacity of 44 is the exact length of the result: 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ServingSizeRemoteModel").append(')')
  }

  override fun fromJson(reader: JsonReader): ServingSizeRemoteModel {
    var value_: Float? = null
    var unit: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a key that never appears leaves its
        // field null.
        0 -> value_ = nullableFloatAdapter.fromJson(reader)
        1 -> unit = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServingSizeRemoteModel(
        value = value_,
        unit = unit
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServingSizeRemoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableFloatAdapter.toJson(writer, value_.value)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }
}
