/*
 * Converts CountryRemoteModel to and from JSON with Moshi. A Long adapter handles id, and one
 * shared string adapter handles uuid, name and code. fromJson fills nullable locals in any key
 * order, skips unknown keys and then requires all four fields to be present. toJson writes id,
 * uuid, name and code in that order.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryRemoteModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CountryRemoteModel>() {
    /**
     * selectName maps each key to its index here, so the branches in fromJson depend on this
     * order: id 0, uuid 1, name 2, code 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "uuid",
        "name",
        "code",
    )

    /**
     * id is read through its own Long adapter, so a value that cannot be read as a Long makes
     * fromJson throw.
     */
    private val longAdapter: JsonAdapter<Long> = moshi
        .adapter(
            Long::class.java,
            emptySet(),
            "id"
        )

    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(
            String::class.java,
            emptySet(),
            "uuid"
        )

    /**
     * The capacity of 40 equals the output length: 21 for the prefix, 18 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("CountryRemoteModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CountryRemoteModel {
        var id: Long? = null
        var uuid: String? = null
        var name: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the last value wins. A null for any of the four fields throws
            // immediately instead of being stored.
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                1 -> uuid = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "uuid",
                        "uuid",
                        reader
                    )
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                3 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                -1 -> {
                    // An unrecognised key is skipped together with its value, so parsing can go on
                    // with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Each field is checked in declaration order, so when several are missing the exception
        // names id first.
        return CountryRemoteModel(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader
            ),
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
            code = code ?: throw Util.missingProperty(
                "code",
                "code",
                reader
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CountryRemoteModel?
    ) {
        // A null model throws, so the writer is never left holding a half-open object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
