/*
 * Converts a range object with two required integer keys, "min" and "max", to and from JSON.
 * fromJson walks the object once, matching names against the options table and decoding both
 * values through one shared Int adapter. toJson writes both keys in a fixed order.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

internal class RangeRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RangeRemoteModel>() {
  public override fun fromJson(reader: JsonReader): RangeRemoteModel {
    var min: Int? = null
    var max: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options (0 for min, 1 for max) or -1 for any other key;
      // a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> min = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min", reader)

        1 -> max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is still null here and fails with missingProperty; for example, {"min": 1}
    // throws for max, while an explicit JSON null has already failed above with unexpectedNull.
    return RangeRemoteModel(
      min = min ?: throw Util.missingProperty("min", "min", reader),
      max = max ?: throw Util.missingProperty("max", "max", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RangeRemoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    intAdapter.toJson(writer, value_.min)
    writer.name("max")
    intAdapter.toJson(writer, value_.max)
    writer.endObject()
  }

  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "min")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RangeRemoteModel").append(')')
    }
}
