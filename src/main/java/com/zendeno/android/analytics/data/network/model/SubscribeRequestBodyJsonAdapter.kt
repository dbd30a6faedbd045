/*
 * Converts the subscribe request body to and from JSON with Moshi. The keys "adid", "userId" and
 * "productId" are required, and "purchaseId" is optional. Reading fills locals key by key and then
 * builds the body, throwing if a required key is null or missing. Names cross over between JSON
 * and Kotlin: {"adid":"a","userId":"b"} gives userId "a" and uuid "b". Writing reverses the same
 * mapping.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class SubscribeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SubscribeRequestBody>() {
    /**
     * The branch taken in fromJson is the index of the key in this list, so "adid" is 0 and
     * "purchaseId" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adid", "userId", "productId", "purchaseId")
    /**
     * This adapter is shared by the three required strings; fromJson checks each of its results
     * for null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")
    /**
     * This adapter is used only for "purchaseId", so a null there is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "purchaseId")
    override fun fromJson(reader: JsonReader): SubscribeRequestBody {
        var userId: String? = null
        var uuid: String? = null
        var productId: String? = null
        var purchaseId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null under "adid" fails here, with an error that names the property
                    // userId and the key adid.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "adid", reader)
                }
                1 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                            "userId", reader)
                }
                2 -> {
                    productId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("productId", "productId", reader)
                }
                3 -> {
                    purchaseId = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is skipped before its value because selectName left the
                    // name unread.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every required local still null after the object closes throws missingProperty. For
        // example, a body without "productId" fails, while a body without "purchaseId" is built
        // with purchaseId null.
        return SubscribeRequestBody(
                userId = userId ?: throw Util.missingProperty("userId", "adid", reader),
                uuid = uuid ?: throw Util.missingProperty("uuid", "userId", reader),
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                purchaseId = purchaseId)
    }
    override fun toJson(writer: JsonWriter, value_: SubscribeRequestBody?) {
        // Null bodies are refused here; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The property userId is written under "adid" and uuid under "userId", which mirrors how
        // fromJson reads them.
        writer.name("adid")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("purchaseId")
        nullableStringAdapter.toJson(writer, value_.purchaseId)
        writer.endObject()
    }
    override fun toString(): String {
        // The capacity of 42 is 21 characters for the prefix, 20 for "SubscribeRequestBody" and 1
        // for ")".
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("SubscribeRequestBody")
            append(')')
        }
    }
}
