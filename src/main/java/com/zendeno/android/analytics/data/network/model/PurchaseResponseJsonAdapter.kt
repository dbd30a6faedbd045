/*
 * Converts the purchase reply to and from JSON with Moshi. Reading accepts the keys "isActive" and
 * "environment" in any order, skips every other key and builds the reply after the object closes.
 * Missing or null keys become null fields. Writing always emits both keys.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class PurchaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseResponse>() {
    /**
     * selectName returns 0 for "isActive" and 1 for "environment", matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isActive", "environment")
    /**
     * The boxed Boolean type lets "isActive" be read as null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isActive")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "environment")
    override fun fromJson(reader: JsonReader): PurchaseResponse {
        // Both locals stay null when their keys are missing. For example, {"environment":"x"}
        // gives isActive null.
        var isActive: Boolean? = null
        var environment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isActive = booleanAdapter.fromJson(reader)
                }
                1 -> {
                    environment = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must run before skipValue, because the unmatched name has not been
                    // read yet.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurchaseResponse(
                isActive = isActive,
                environment = environment)
    }
    override fun toJson(writer: JsonWriter, value_: PurchaseResponse?) {
        // A null reply throws here unless the adapter is wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isActive")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.name("environment")
        stringAdapter.toJson(writer, value_.environment)
        writer.endObject()
    }
    override fun toString(): String {
        // The capacity of 38 is 21 characters for the prefix, 16 for "PurchaseResponse" and 1 for
        // ")".
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("PurchaseResponse")
            append(')')
        }
    }
}
