/*
 * Converts PreferencesRemoteModel to and from JSON with Moshi, and treats all three properties as
 * required and non-null. fromJson loops over the keys, decoding uuid and name through a shared
 * String adapter and categories through a List adapter. An explicit JSON null fails as soon as it
 * is read, while a key that never appears fails only after the whole object is consumed. toJson
 * writes uuid, name and categories in that order.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class PreferencesRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PreferencesRemoteModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "categories")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * The parameterized List type makes Moshi decode each element with the adapter it resolves for
   * CategoryRemoteModel, rather than treating elements as untyped values.
   */
  private val listOfCategoryRemoteModelAdapter: JsonAdapter<List<CategoryRemoteModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryRemoteModel::class.java),
      emptySet(), "categories")

  /**
   * The capacity is 21 prefix characters, plus 22 for the type name, plus 1, which makes 44.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PreferencesRemoteModel").append(')') }

  public override fun fromJson(reader: JsonReader): PreferencesRemoteModel {
    var uuid: String? = null
    var name: String? = null
    var categories: List<CategoryRemoteModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value is rejected right away, so {"uuid":null} fails here instead of at the
        // missing-property check.
        0 -> uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> categories = listOfCategoryRemoteModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categories", "categories", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are caught here; for example, {"uuid":"a","name":"b"} passes the
    // loop and then fails on categories.
    return PreferencesRemoteModel(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        categories = categories ?: throw Util.missingProperty("categories", "categories", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PreferencesRemoteModel?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("categories")
    listOfCategoryRemoteModelAdapter.toJson(writer, value_.categories)
    writer.endObject()
  }
}
