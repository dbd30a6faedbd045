/*
 * Converts CategoryRemoteModel to and from JSON with Moshi, using one string adapter for both
 * fields. fromJson reads keys in any order, ignores unknown ones and builds the model once the
 * object is closed. toJson always writes uuid and then name.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryRemoteModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CategoryRemoteModel>() {
    /**
     * The position of each name is the index selectName returns: uuid is 0 and name is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
    )

    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(
            String::class.java,
            emptySet(),
            "uuid"
        )

    /**
     * The capacity of 41 matches the output length: 21 for the prefix, 19 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("CategoryRemoteModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryRemoteModel {
        var uuid: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit null throws unexpectedNull right away. A key that never appears throws
            // missingProperty when the model is built.
            when (reader.selectName(options)) {
                0 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return CategoryRemoteModel(
            uuid = uuid ?: throw Util.missingProperty(
                "uuid",
                "uuid",
                reader
            ),
            name = name ?: throw Util.missingProperty(
                "name",
                "name",
                reader
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CategoryRemoteModel?
    ) {
        // A null model is rejected, because only a non-null model can be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
