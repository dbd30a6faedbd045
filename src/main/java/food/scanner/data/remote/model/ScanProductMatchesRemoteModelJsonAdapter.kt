/*
 * Maps ScanProductMatchesRemoteModel to and from a JSON object with two required array keys,
 * "tags" and "allergens", each read through a List adapter for its element type. fromJson accepts
 * the keys in any order, skips unknown keys and throws if either is null or absent. toJson writes
 * them back in the fixed order, tags then allergens.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ScanProductMatchesRemoteModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ScanProductMatchesRemoteModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tags", "allergens")

    private val listOfPreferencesRemoteModelAdapter: JsonAdapter<List<PreferencesRemoteModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PreferencesRemoteModel::class.java), emptySet(), "tags")

    private val listOfExceptionRemoteModelAdapter: JsonAdapter<List<ExceptionRemoteModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ExceptionRemoteModel::class.java), emptySet(), "allergens")

    override fun toString(): String = "GeneratedJsonAdapter(ScanProductMatchesRemoteModel)"

    override fun fromJson(reader: JsonReader): ScanProductMatchesRemoteModel {
        reader.beginObject()
        var tags: List<PreferencesRemoteModel>? = null
        var allergens: List<ExceptionRemoteModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                    0 -> {
                        // A null value throws right here, before the other key is seen, and a
                        // repeated "tags" key replaces the earlier list.
                        tags = listOfPreferencesRemoteModelAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("tags", "tags", reader)
                    }
                    1 -> {
                        allergens = listOfExceptionRemoteModelAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("allergens", "allergens", reader)
                    }
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        // Missing keys are checked in argument order. When both are absent the error names "tags",
        // and an absent "allergens" is reported only once "tags" is present.
        return ScanProductMatchesRemoteModel(
                tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
                allergens = allergens ?: throw Util.missingProperty("allergens", "allergens", reader)
        )
    }

    /**
     * Throws on a null model instead of writing JSON null, and an empty list becomes an empty
     * array.
     */
    override fun toJson(writer: JsonWriter, value_: ScanProductMatchesRemoteModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tags")
        listOfPreferencesRemoteModelAdapter.toJson(writer, value_.tags)
        writer.name("allergens")
        listOfExceptionRemoteModelAdapter.toJson(writer, value_.allergens)
        writer.endObject()
    }
}
