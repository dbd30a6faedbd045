/*
 * Reads and writes SubcategoryRemoteModel as a JSON object with a required "uuid" and "name" and
 * an optional nested "category". Both strings share one non-null String adapter, and category goes
 * through an adapter for CategoryRemoteModel obtained from Moshi. fromJson collects the fields in
 * nullable local variables and checks the required ones only after the object closes, so the order
 * of keys in the input does not matter.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SubcategoryRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubcategoryRemoteModel>() {
  /**
   * Indexes 0, 1 and 2 match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "category")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

  private val nullableCategoryRemoteModelAdapter: JsonAdapter<CategoryRemoteModel?> = moshi.adapter(
      CategoryRemoteModel::class.java, emptySet(), "category")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SubcategoryRemoteModel").append(')')
  }

  override fun fromJson(reader: JsonReader): SubcategoryRemoteModel {
    var uuid: String? = null
    var name: String? = null
    var category: CategoryRemoteModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required string fails here, with the exception Util builds
        // naming the property.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> category = nullableCategoryRemoteModelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here instead, while a missing category simply stays
    // null.
    return SubcategoryRemoteModel(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        category = category
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubcategoryRemoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("category")
    nullableCategoryRemoteModelAdapter.toJson(writer, value_.category)
    writer.endObject()
  }
}
