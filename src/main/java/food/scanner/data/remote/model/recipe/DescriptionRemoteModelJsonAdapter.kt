/*
 * Reads and writes DescriptionRemoteModel as a JSON object with one optional "description" key.
 * Because the class gives that parameter a default, fromJson records in a bitmask whether the key
 * was seen. It then picks either the plain constructor or Kotlin's synthetic default-arguments
 * constructor, which it looks up once by reflection and caches in a volatile field.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

class DescriptionRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DescriptionRemoteModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

  @Volatile
  private var constructorRef: Constructor<DescriptionRemoteModel>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DescriptionRemoteModel").append(')')
  }

  @Suppress("UnnecessaryParentheses")
  override fun fromJson(reader: JsonReader): DescriptionRemoteModel {
    var description: String? = null
    // All bits set means every parameter takes its default. Reading description clears bit 0, so a
    // present key leaves 0xfffffffe and an absent key leaves -1.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == 0xfffffffe.toInt()) {
      // Every defaulted parameter was read, so call the constructor directly.
      return DescriptionRemoteModel(
              description = description
          )
    }
    // This is reached only when the key was missing: the mask of -1 tells the synthetic
    // constructor to apply the default for description, and the trailing null fills its marker
    // parameter.
    val localConstructor: Constructor<DescriptionRemoteModel> = this.constructorRef ?: DescriptionRemoteModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        description,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DescriptionRemoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
