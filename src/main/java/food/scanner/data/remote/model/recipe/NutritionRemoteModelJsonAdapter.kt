/*
 * Converts NutritionRemoteModel to and from a JSON object. fromJson matches each key against a
 * fixed name table, reads every value with one shared nullable-string adapter, and records in a
 * bit mask which keys appeared. When all eight appear it calls the primary constructor; otherwise
 * it passes the mask to Kotlin's synthetic defaults constructor, which is looked up by reflection
 * and cached. toJson writes all eight keys in the same fixed order.
 */
package food.scanner.data.remote.model.recipe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Generated JsonAdapter for [NutritionRemoteModel].
 */
public class NutritionRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NutritionRemoteModel>() {
  /**
   * The index of each name here is the case number selectName returns in fromJson, so this order
   * must stay in step with the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("kcal", "fat", "saturates", "carbs", "sugars", "fibre", "protein",
      "salt")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "kcal")

  /**
   * Cached defaults constructor: it stays null until the first object with a missing key, then
   * later calls reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<NutritionRemoteModel>? = null

  /**
   * A capacity of 42 is exactly the length of the resulting text.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NutritionRemoteModel").append(')') }

  public override fun fromJson(reader: JsonReader): NutritionRemoteModel {
    reader.beginObject()
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    var kcal: String? = null
    var fat: String? = null
    var saturates: String? = null
    var carbs: String? = null
    var sugars: String? = null
    var fibre: String? = null
    var protein: String? = null
    var salt: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still counts as present: the field stays null, but its bit is
          // cleared.
          kcal = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          fat = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          saturates = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          carbs = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          sugars = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          fibre = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          protein = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          salt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, or the reader would stay on the
          // unmatched key's value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With the low eight bits cleared, -1 becomes -256, so every key was read. Reading only kcal
    // and fat gives -1 and ~0x1 and ~0x2 = -4 instead, which falls through to the defaults
    // constructor.
    if (mask0 == -256) {
      return NutritionRemoteModel(
          kcal = kcal,
          fat = fat,
          saturates = saturates,
          carbs = carbs,
          sugars = sugars,
          fibre = fibre,
          protein = protein,
          salt = salt,
      )
    }
    // Some properties were absent: use the synthetic defaults constructor.
    val localConstructor: Constructor<NutritionRemoteModel> = this.constructorRef
        ?: NutritionRemoteModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Set bits in mask0 tell the synthetic constructor which parameters take their declared
    // default, and the trailing null fills its marker parameter.
    return localConstructor.newInstance(
        kcal,
        fat,
        saturates,
        carbs,
        sugars,
        fibre,
        protein,
        salt,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NutritionRemoteModel?) {
    // A null model is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kcal")
    nullableStringAdapter.toJson(writer, value_.kcal)
    writer.name("fat")
    nullableStringAdapter.toJson(writer, value_.fat)
    writer.name("saturates")
    nullableStringAdapter.toJson(writer, value_.saturates)
    writer.name("carbs")
    nullableStringAdapter.toJson(writer, value_.carbs)
    writer.name("sugars")
    nullableStringAdapter.toJson(writer, value_.sugars)
    writer.name("fibre")
    nullableStringAdapter.toJson(writer, value_.fibre)
    writer.name("protein")
    nullableStringAdapter.toJson(writer, value_.protein)
    writer.name("salt")
    nullableStringAdapter.toJson(writer, value_.salt)
    writer.endObject()
  }
}
