/*
 * Converts NutrimentRemoteModel to and from JSON through Moshi. fromJson reads each known key into
 * a local, and rejects null only for key and value, while unit, points and serving accept null or
 * absence. Unknown keys are skipped, the model is built after the object closes, and toJson writes
 * the five fields in a fixed order.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class NutrimentRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NutrimentRemoteModel>() {
  /**
   * Indexes 0 to 4 from selectName map to key, unit, value, points and serving in the when below,
   * so this order must stay in step with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "unit", "value", "points",
      "serving")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  /**
   * unit gets a separate nullable adapter so a JSON null is kept rather than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unit")

  // Float::class.java is the primitive float class
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "value")

  /**
   * javaObjectType asks for the boxed Float adapter, which accepts JSON null where floatAdapter
   * does not; points and serving share it.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "points")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NutrimentRemoteModel").append(')') }

  override fun fromJson(reader: JsonReader): NutrimentRemoteModel {
    var key: String? = null
    var unit: String? = null
    var value: Float? = null
    var points: Float? = null
    var serving: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
          unit = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          // A number such as 12.5 is stored as 12.5f, and a JSON null here throws because value is
          // non-null in the model.
          value = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        3 -> {
          // An absent key and an explicit null both leave points null, so the model cannot tell
          // them apart.
          points = nullableFloatAdapter.fromJson(reader)
        }
        4 -> {
          serving = nullableFloatAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only key and value are checked for absence; for example, {"key":"fat","value":3} yields
    // unit, points and serving all null.
    return NutrimentRemoteModel(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        unit = unit,
        value = value ?: throw Util.missingProperty("value__", "value", reader),
        points = points,
        serving = serving
    )
  }

  override fun toJson(writer: JsonWriter, value_: NutrimentRemoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.name("value")
    floatAdapter.toJson(writer, value_.value)
    writer.name("points")
    nullableFloatAdapter.toJson(writer, value_.points)
    writer.name("serving")
    nullableFloatAdapter.toJson(writer, value_.serving)
    writer.endObject()
  }
}
