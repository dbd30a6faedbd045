/*
 * Converts the generated recipe response to and from JSON, where all five keys are optional.
 * fromJson records which keys it saw as cleared bits in mask0. It uses that mask to choose between
 * the plain constructor and Kotlin's synthetic defaults constructor, which it finds by reflection
 * once and caches in constructorRef. toJson writes the five names in a fixed order.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class RecipeGeneratedAIRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecipeGeneratedAIRemoteModel>() {
  public override fun fromJson(reader: JsonReader): RecipeGeneratedAIRemoteModel {
    var id: String? = null
    var recipe: String? = null
    var ingredients: List<String>? = null
    var instructions: List<String>? = null
    var nutritions: Map<String, Any>? = null
    // mask0 starts with all bits set; bit n stands for the key at options index n and is cleared
    // once that key is read, even when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        1 -> {
          recipe = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        2 -> {
          ingredients = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }

        3 -> {
          instructions = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }

        4 -> {
          nutritions = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has exactly the low five bits clear, which means all five keys appeared. For
    // example, with only "id" and "recipe" present the mask is 0xfffffffc, so the defaults path
    // runs, and the three bits still set make ingredients, instructions and nutritions take their
    // defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RecipeGeneratedAIRemoteModel(
        id = id,
        recipe = recipe,
        ingredients = ingredients,
        instructions = instructions,
        nutritions = nutritions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<RecipeGeneratedAIRemoteModel> = this.constructorRef ?:
          RecipeGeneratedAIRemoteModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, List::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Because constructorRef is @Volatile, concurrent first calls can at worst each
              // repeat the lookup before one result is kept.
              this.constructorRef = it
          }
      // The arguments follow the signature looked up above: the five values, then the mask telling
      // which of them to replace with defaults, then null for the marker parameter.
      localConstructor.newInstance(
          id,
          recipe,
          ingredients,
          instructions,
          nutritions,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RecipeGeneratedAIRemoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("recipe")
    nullableStringAdapter.toJson(writer, value_.recipe)
    writer.name("ingredients")
    nullableListOfStringAdapter.toJson(writer, value_.ingredients)
    writer.name("instructions")
    nullableListOfStringAdapter.toJson(writer, value_.instructions)
    writer.name("nutritions")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.nutritions)
    writer.endObject()
  }

  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "recipe", "ingredients", "instructions", "nutritions")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "ingredients")

  /**
   * Values are typed Any, so nested content comes back as whatever Moshi's object adapter
   * produces, such as Double for numbers.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Any::class.java), emptySet(), "nutritions")

  @Volatile
  private var constructorRef: Constructor<RecipeGeneratedAIRemoteModel>? = null

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RecipeGeneratedAIRemoteModel").append(')')
    }
}
