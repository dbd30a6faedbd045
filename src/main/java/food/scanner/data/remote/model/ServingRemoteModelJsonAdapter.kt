/*
 * Converts ServingRemoteModel to and from a JSON object holding an optional size object and an
 * optional count object, each read and written by its own nested adapter taken from Moshi. Missing
 * keys leave the property null and never throw, and unknown keys are skipped.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ServingRemoteModelJsonAdapter(moshi: Moshi) : JsonAdapter<ServingRemoteModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("size", "count")

  /**
   * The result of this adapter is stored without a null check, so whatever it returns for a JSON
   * null becomes the size.
   */
  private val nullableServingSizeRemoteModelAdapter: JsonAdapter<ServingSizeRemoteModel> =
      moshi.adapter(ServingSizeRemoteModel::class.java, emptySet(), "size")

  private val nullableServingCountRemoteModelAdapter: JsonAdapter<ServingCountRemoteModel> =
      moshi.adapter(ServingCountRemoteModel::class.java, emptySet(), "count")


  /**
   * Capacity 40 is 21 for the prefix, 18 for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ServingRemoteModel").append(')')
  }

  public override fun fromJson(reader: JsonReader): ServingRemoteModel {
    var size: ServingSizeRemoteModel? = null
    var count: ServingCountRemoteModel? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> size = nullableServingSizeRemoteModelAdapter.fromJson(reader)
        1 -> count = nullableServingCountRemoteModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips a nested object or array whole, so unknown keys of any shape are
          // passed over.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServingRemoteModel(
        size = size,
        count = count
    )
  }

  /**
   * A null model is rejected, but null size or count values are handed on to their adapters
   * unchecked.
   */
  public override fun toJson(writer: JsonWriter, value_: ServingRemoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // beginObject() opens the object, name() writes a name, endObject() closes it
    writer.beginObject()
    writer.name("size")
    nullableServingSizeRemoteModelAdapter.toJson(writer, value_.size)
    writer.name("count")
    nullableServingCountRemoteModelAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
