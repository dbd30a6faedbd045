/*
 * Converts ExceptionRemoteModel to and from JSON through Moshi. fromJson reads each known key into
 * a local during one pass, and builds the model only after the object closes, so absent keys are
 * reported at the end. toJson writes the four fields in a fixed order, and both directions reuse
 * the adapters obtained from Moshi at construction.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ExceptionRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExceptionRemoteModel>() {
  /**
   * selectName returns indexes 0 to 3 in this order, and the when branches in fromJson depend on
   * it, so reordering these names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "type",
      "categories")

  /**
   * One String adapter serves uuid, name and type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  private val listOfCategoryRemoteModelAdapter: JsonAdapter<List<CategoryRemoteModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryRemoteModel::class.java),
      emptySet(), "categories")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ExceptionRemoteModel").append(')') }

  override fun fromJson(reader: JsonReader): ExceptionRemoteModel {
    var uuid: String? = null
    var name: String? = null
    var type: String? = null
    var categories: List<CategoryRemoteModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key gives -1, and a key seen twice overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws at once, while an absent key is only caught after the
          // object ends.
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
              reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        3 -> {
          categories = listOfCategoryRemoteModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("categories", "categories", reader)
        }
        -1 -> {
          // Extra keys and their values are skipped, so added response fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local still null here means its key never appeared; for example, an object holding only
    // uuid and name fails on type.
    return ExceptionRemoteModel(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        categories = categories ?: throw Util.missingProperty("categories", "categories",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExceptionRemoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("categories")
    listOfCategoryRemoteModelAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
