package food.scanner.data.remote.model

import reflect.types.g_2
import reflect.types.h_2
import bd.c_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ScanRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ScanRequestBody>() {
  /**
   * Positions 0 and 1 must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tags", "allergens")

  // h_2.j builds the parameterized type List<String>
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(h_2.j(List::class.java, String::class.java), emptySet(),
      "tags")


  /**
   * Capacity 37 is the exact output length: 21 for the prefix, 15 for the name, and 1 for ')'.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ScanRequestBody").append(')')
  }

  public override fun fromJson(reader: JsonReader): ScanRequestBody {
    var tags: List<String>? = null
    var allergens: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // c_2.v reports a null value for a non-null property
      when (reader.selectName(options)) {
        0 -> tags = listOfStringAdapter.fromJson(reader) ?: throw
            c_2.v("tags", "tags", reader)
        // A JSON null throws here, so only an empty array stands for no allergens.
        1 -> allergens = listOfStringAdapter.fromJson(reader) ?: throw
            c_2.v("allergens", "allergens", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // c_2.n reports a required property that was absent
    return ScanRequestBody(
        tags = tags ?: throw c_2.n("tags", "tags", reader),
        allergens = allergens ?: throw c_2.n("allergens", "allergens", reader)
    )
  }

  public override fun toJson(writer: g_2, value_: ScanRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // e() opens the object, u() writes a name, j() closes the object
    writer.e()
    writer.u("tags")
    listOfStringAdapter.toJson(writer, value_.tags)
    writer.u("allergens")
    listOfStringAdapter.toJson(writer, value_.allergens)
    writer.j()
  }
}
