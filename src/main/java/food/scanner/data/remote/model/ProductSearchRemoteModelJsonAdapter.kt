/*
 * Reads and writes ProductSearchRemoteModel as an object with one required key, "foods". Its array
 * goes through a List adapter that reads each element with the ProductRemoteModel adapter.
 * fromJson skips unknown keys and fails rather than build a model without the list.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

class ProductSearchRemoteModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductSearchRemoteModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("foods")

    private val listOfProductRemoteModelAdapter: JsonAdapter<List<ProductRemoteModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ProductRemoteModel::class.java), emptySet(), "foods")

    override fun toString(): String = "GeneratedJsonAdapter(ProductSearchRemoteModel)"

    override fun fromJson(reader: JsonReader): ProductSearchRemoteModel {
        reader.beginObject()
        var foods: List<ProductRemoteModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                    0 -> {
                        // A JSON null for "foods" throws at once through unexpectedNull, while a
                        // key that never appears is caught after the loop by missingProperty. An
                        // empty array is accepted and yields an empty list, and a repeated key
                        // keeps the last list read.
                        foods = listOfProductRemoteModelAdapter.fromJson(reader) ?:
                                throw Util.unexpectedNull("foods", "foods", reader)
                    }
                    -1 -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        return ProductSearchRemoteModel(
                foods = foods ?: throw Util.missingProperty("foods", "foods", reader)
        )
    }

    /**
     * Throws on a null model instead of writing JSON null, and writes an empty list as an empty
     * array.
     */
    override fun toJson(writer: JsonWriter, value_: ProductSearchRemoteModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("foods")
        listOfProductRemoteModelAdapter.toJson(writer, value_.foods)
        writer.endObject()
    }
}
