/*
 * Maps NameRemoteModel to and from a JSON object with a single optional "name" key, passing the
 * string through a nullable String adapter from Moshi. A bitmask records whether the key appeared.
 * That decides whether fromJson can call the constructor directly or must use the reflected
 * default-arguments constructor, which is stored after the first lookup.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

class NameRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NameRemoteModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<NameRemoteModel>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NameRemoteModel").append(')')
  }

  @Suppress("UnnecessaryParentheses")
  override fun fromJson(reader: JsonReader): NameRemoteModel {
    var name: String? = null
    // The mask starts at -1 with every bit set. Clearing bit 0 marks name as supplied, even when
    // its JSON value is null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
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
      return NameRemoteModel(
              name = name
          )
    }
    // For input like {} the mask is still -1, so the default for name applies. The constructor
    // lookup runs once, and later calls reuse constructorRef.
    val localConstructor: Constructor<NameRemoteModel> = this.constructorRef ?: NameRemoteModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        name,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NameRemoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
