/*
 * Converts NutriscoreRemoteModel to and from a JSON object with Moshi, using three boxed nullable
 * adapters that Moshi supplies once at construction. When reading, fromJson matches each key
 * against the options table, and the matched index chooses both the target local and the adapter
 * that decodes the value. All eight fields are nullable, so a missing key and an explicit JSON
 * null both leave that field null, and nothing is rejected. When writing, toJson emits the same
 * eight names in a fixed order, passing null values to the adapters as they are.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

public class NutriscoreRemoteModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NutriscoreRemoteModel>() {
  /**
   * The position of each name here is the number tested in fromJson's when, so reordering or
   * inserting a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isBeverage", "isWater",
      "isCheese", "isFat", "grade", "negativePoints", "positivePoints", "score")

  /**
   * The boxed Boolean type lets a JSON null decode to null, and this one adapter serves all four
   * flags.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBeverage")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "grade")

  /**
   * This single Float adapter is shared by negativePoints, positivePoints and score.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "negativePoints")

  /**
   * The capacity is the exact result length: 21 characters of prefix, plus 21 for the type name,
   * plus the closing parenthesis, makes 43.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("NutriscoreRemoteModel").append(')') }

  public override fun fromJson(reader: JsonReader): NutriscoreRemoteModel {
    var isBeverage: Boolean? = null
    var isWater: Boolean? = null
    var isCheese: Boolean? = null
    var isFat: Boolean? = null
    var grade: Int? = null
    var negativePoints: Float? = null
    var positivePoints: Float? = null
    var score: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched option's index or -1, and if a key appears twice the later
      // value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> isBeverage = nullableBooleanAdapter.fromJson(reader)
        1 -> isWater = nullableBooleanAdapter.fromJson(reader)
        2 -> isCheese = nullableBooleanAdapter.fromJson(reader)
        3 -> isFat = nullableBooleanAdapter.fromJson(reader)
        4 -> grade = nullableIntAdapter.fromJson(reader)
        5 -> negativePoints = nullableFloatAdapter.fromJson(reader)
        6 -> positivePoints = nullableFloatAdapter.fromJson(reader)
        7 -> score = nullableFloatAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader positioned on the next key, so
          // extra server fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence check is needed, because every constructor parameter accepts null.
    return NutriscoreRemoteModel(
        isBeverage = isBeverage,
        isWater = isWater,
        isCheese = isCheese,
        isFat = isFat,
        grade = grade,
        negativePoints = negativePoints,
        positivePoints = positivePoints,
        score = score,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NutriscoreRemoteModel?): Unit {
    if (value_ == null) {
      // The adapter refuses a null model itself; callers that must write null wrap it with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isBeverage")
    nullableBooleanAdapter.toJson(writer, value_.isBeverage)
    writer.name("isWater")
    nullableBooleanAdapter.toJson(writer, value_.isWater)
    writer.name("isCheese")
    nullableBooleanAdapter.toJson(writer, value_.isCheese)
    writer.name("isFat")
    nullableBooleanAdapter.toJson(writer, value_.isFat)
    writer.name("grade")
    nullableIntAdapter.toJson(writer, value_.grade)
    writer.name("negativePoints")
    nullableFloatAdapter.toJson(writer, value_.negativePoints)
    writer.name("positivePoints")
    nullableFloatAdapter.toJson(writer, value_.positivePoints)
    writer.name("score")
    nullableFloatAdapter.toJson(writer, value_.score)
    writer.endObject()
  }
}
