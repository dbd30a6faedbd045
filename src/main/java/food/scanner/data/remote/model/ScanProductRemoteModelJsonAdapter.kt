/*
 * Reads and writes ScanProductRemoteModel as a JSON object through Moshi, handing each property to
 * a nested adapter taken once from the Moshi instance at construction. fromJson gathers the three
 * keys into nullable locals in any order and skips unknown keys. It then builds the model,
 * throwing if any key was null or absent. toJson writes the three keys in a fixed order, and the
 * nested adapters are reused across calls.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class ScanProductRemoteModelJsonAdapter(moshi: Moshi) : JsonAdapter<ScanProductRemoteModel>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must keep this order; a name not in the list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product", "matches",
      "isSupportAggressor")

  private val productRemoteModelAdapter: JsonAdapter<ProductRemoteModel> =
      moshi.adapter(ProductRemoteModel::class.java, emptySet(), "product")

  private val scanProductMatchesRemoteModelAdapter: JsonAdapter<ScanProductMatchesRemoteModel> =
      moshi.adapter(ScanProductMatchesRemoteModel::class.java, emptySet(), "matches")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isSupportAggressor")


  /**
   * The capacity 44 is the exact length of the text: 21 for the prefix with its parenthesis, 22
   * for the class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ScanProductRemoteModel").append(')')
  }

  public override fun fromJson(reader: JsonReader): ScanProductRemoteModel {
    // Each local stays null until its key is read; if a key repeats, the later value overwrites
    // the earlier one.
    var product: ProductRemoteModel? = null
    var matches: ScanProductMatchesRemoteModel? = null
    var isSupportAggressor: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Util.unexpectedNull reports a null value for a non-null property
      when (reader.selectName(options)) {
        0 -> product = productRemoteModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("product", "product", reader)
        1 -> matches = scanProductMatchesRemoteModelAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("matches", "matches", reader)
        // A JSON null throws here, at the key itself, while an absent key is caught only after the
        // loop ends.
        2 -> isSupportAggressor = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isSupportAggressor", "isSupportAggressor", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Util.missingProperty reports a required property that was absent
    return ScanProductRemoteModel(
        product = product ?: throw Util.missingProperty("product", "product", reader),
        matches = matches ?: throw Util.missingProperty("matches", "matches", reader),
        isSupportAggressor = isSupportAggressor ?: throw
            Util.missingProperty("isSupportAggressor", "isSupportAggressor", reader)
    )
  }

  /**
   * A null model is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: ScanProductRemoteModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // beginObject() opens the object, name() writes a name, endObject() closes it
    writer.beginObject()
    writer.name("product")
    productRemoteModelAdapter.toJson(writer, value_.product)
    writer.name("matches")
    scanProductMatchesRemoteModelAdapter.toJson(writer, value_.matches)
    writer.name("isSupportAggressor")
    booleanAdapter.toJson(writer, value_.isSupportAggressor)
    writer.endObject()
  }
}
