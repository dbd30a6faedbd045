/*
 * Converts ServingCountRemoteModel to and from a JSON object whose two keys are both optional.
 * Unlike the adapters for required properties, fromJson never throws for a missing or null key;
 * either case leaves the property null.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ServingCountRemoteModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServingCountRemoteModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("value", "unit")

  /**
   * The boxed Float type lets the adapter carry a JSON null as a Kotlin null.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unit")


  /**
   * Capacity 45 is 21 for the prefix, 23 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ServingCountRemoteModel").append(')')
  }

  public override fun fromJson(reader: JsonReader): ServingCountRemoteModel {
    var value: Float? = null
    var unit: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value = nullableFloatAdapter.fromJson(reader)
        1 -> unit = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServingCountRemoteModel(
        value = value,
        unit = unit
    )
  }

  /**
   * The null check covers only the model itself; its null properties are passed on to the nested
   * adapters as they are.
   */
  public override fun toJson(writer: JsonWriter, value_: ServingCountRemoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // beginObject() opens the object, name() writes a name, endObject() closes it
    writer.beginObject()
    writer.name("value")
    nullableFloatAdapter.toJson(writer, value_.value)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }
}
