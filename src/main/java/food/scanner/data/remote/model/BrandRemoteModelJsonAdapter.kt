/*
 * Converts BrandRemoteModel to and from JSON with Moshi. fromJson accepts keys in any order and
 * skips unknown ones. It gathers each field into a nullable local and builds the model only after
 * the object closes. toJson writes uuid, name and country in that fixed order, using the same
 * adapters that fromJson reads with.
 */
package food.scanner.data.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BrandRemoteModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrandRemoteModel>() {
    /**
     * selectName returns a key's index in this list, so the order must match the when branches in
     * fromJson: uuid is 0, name is 1 and country is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "uuid",
        "name",
        "country",
    )

    private val stringAdapter: JsonAdapter<String> = moshi
        .adapter(
            String::class.java,
            emptySet(),
            "uuid"
        )

    private val nullableCountryRemoteModelAdapter: JsonAdapter<CountryRemoteModel?> =
        moshi
            .adapter(
                CountryRemoteModel::class.java,
                emptySet(),
                "country"
            )

    /**
     * The capacity of 38 is the exact length of the result: 21 characters of prefix, 16 of class
     * name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("BrandRemoteModel")
        append(')')
    }

    override fun fromJson(reader: JsonReader): BrandRemoteModel {
        var uuid: String? = null
        var name: String? = null
        var country: CountryRemoteModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value. An explicit null for uuid or
            // name throws at once, while a missing key throws only after the loop.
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
                // A null value and an absent key both leave country null.
                2 -> country = nullableCountryRemoteModelAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key has both its name and its value skipped, so the reader stays
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return BrandRemoteModel(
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
            country = country,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BrandRemoteModel?
    ) {
        // A null model cannot be written here and throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("country")
        nullableCountryRemoteModelAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
