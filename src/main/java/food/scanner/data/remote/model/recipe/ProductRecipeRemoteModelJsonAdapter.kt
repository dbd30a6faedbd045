/*
 * Converts ProductRecipeRemoteModel to and from a JSON object. fromJson reads keys through a fixed
 * name table, using a nullable int adapter for count, a non-null int adapter for limit and offset,
 * and a list adapter for recipes. It then checks the three required values and builds the model,
 * going through the synthetic defaults constructor when count was absent. toJson writes the four
 * keys in a fixed order.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [ProductRecipeRemoteModel].
 */
public class ProductRecipeRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductRecipeRemoteModel>() {
  /**
   * Each position here is a case number in fromJson's when, so the order must match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "limit", "offset",
      "recipes")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")

  private val listOfRecipeRemoteModelAdapter: JsonAdapter<List<RecipeRemoteModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecipeRemoteModel::class.java),
      emptySet(), "recipes")

  /**
   * Cached after the first lookup and used only when count is missing.
   */
  @Volatile
  private var constructorRef: Constructor<ProductRecipeRemoteModel>? = null

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ProductRecipeRemoteModel").append(')') }

  public override fun fromJson(reader: JsonReader): ProductRecipeRemoteModel {
    reader.beginObject()
    // A cleared bit marks that "count" was read from the JSON.
    var mask0 = -1
    var count: Int? = null
    // Required fields use nullable locals so that a missing key can be detected after the loop.
    var limit: Int? = null
    var offset: Int? = null
    var recipes: List<RecipeRemoteModel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        // An explicit null for a required key fails at once with unexpectedNull, while a missing
        // key fails after the loop with missingProperty.
        1 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
            reader)
        2 -> offset = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset", "offset",
            reader)
        3 -> recipes = listOfRecipeRemoteModelAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("recipes", "recipes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // In -2 only bit 0 is cleared, so count was present. Limit, offset and recipes carry no mask
    // bit because they have no default.
    if (mask0 == -2) {
      return ProductRecipeRemoteModel(
          count = count,
          limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
          offset = offset ?: throw Util.missingProperty("offset", "offset", reader),
          recipes = recipes ?: throw Util.missingProperty("recipes", "recipes", reader),
      )
    }
    // "count" was absent: use the synthetic defaults constructor.
    val localConstructor: Constructor<ProductRecipeRemoteModel> = this.constructorRef
        ?: ProductRecipeRemoteModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // For example, {"limit":20,"offset":0,"recipes":[]} leaves mask0 at -1, so bit 0 tells this
    // constructor to give count its default of null. The boxed limit and offset are unboxed into
    // the int parameters.
    return localConstructor.newInstance(
        count,
        limit ?: throw Util.missingProperty("limit", "limit", reader),
        offset ?: throw Util.missingProperty("offset", "offset", reader),
        recipes ?: throw Util.missingProperty("recipes", "recipes", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductRecipeRemoteModel?) {
    // Null input throws instead of producing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("offset")
    intAdapter.toJson(writer, value_.offset)
    writer.name("recipes")
    listOfRecipeRemoteModelAdapter.toJson(writer, value_.recipes)
    writer.endObject()
  }
}
