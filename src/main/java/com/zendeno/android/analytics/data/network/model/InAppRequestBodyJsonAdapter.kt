/*
 * Converts InAppRequestBody to and from JSON, field by field, using Moshi's streaming reader and
 * writer. Reading walks the object key by key and matches each name against a fixed options table.
 * Each value goes into a nullable local, and the body is built only after the object closes and
 * every field has been seen. Writing emits the five keys in a fixed order. Strings go through one
 * shared String adapter, and the nested object goes through the PaymentDetails adapter from the
 * same Moshi instance.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class InAppRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<InAppRequestBody>() {
    /**
     * Key order here sets the indexes that selectName returns: 0 userId, 1 adid, 2 productId, 3
     * purchaseId, 4 paymentDetails. The when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "adid", "productId", "purchaseId", "paymentDetails")

    /**
     * One String adapter serves all four string fields, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uuid")

    private val paymentDetailsAdapter: JsonAdapter<InAppRequestBody.PaymentDetails> =
        moshi.adapter(InAppRequestBody.PaymentDetails::class.java, emptySet(), "paymentDetails")

    override fun toString(): String {
        // Capacity 38 fits the result exactly: 21 chars for "GeneratedJsonAdapter(", 16 for
        // "InAppRequestBody" and 1 for ")".
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("InAppRequestBody").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): InAppRequestBody? {
        var uuid: String? = null
        var userId: String? = null
        var productId: String? = null
        var purchaseId: String? = null
        var paymentDetails: InAppRequestBody.PaymentDetails? = null
        reader.beginObject()

        while (true) {
            if (!reader.hasNext()) {
                break
            }

            when (reader.selectName(options)) {
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        // An explicit JSON null fails here. The error names the Kotlin property
                        // first and its JSON key second, so uuid is reported against key userId.
                        throw Util.unexpectedNull("uuid", "userId", reader)
                    }
                    uuid = value
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("userId", "adid", reader)
                    }
                    userId = value
                }
                2 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("productId", "productId", reader)
                    }
                    productId = value
                }
                3 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("purchaseId", "purchaseId", reader)
                    }
                    purchaseId = value
                }
                4 -> {
                    val value = paymentDetailsAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("paymentDetails", "paymentDetails", reader)
                    }
                    paymentDetails = value
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognized keys are skipped along with their values, so extra fields do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var result: InAppRequestBody? = null

        // Missing fields are checked in declaration order, so if both uuid and productId are
        // absent, the error names uuid.
        if (uuid == null) {
            throw Util.missingProperty("uuid", "userId", reader)
        } else if (userId == null) {
            throw Util.missingProperty("userId", "adid", reader)
        } else if (productId == null) {
            throw Util.missingProperty("productId", "productId", reader)
        } else if (purchaseId == null) {
            throw Util.missingProperty("purchaseId", "purchaseId", reader)
        } else if (paymentDetails == null) {
            throw Util.missingProperty("paymentDetails", "paymentDetails", reader)
        } else {
            result = InAppRequestBody(
                uuid = uuid,
                userId = userId,
                productId = productId,
                purchaseId = purchaseId,
                paymentDetails = paymentDetails
            )
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: InAppRequestBody?) {
        // A null body is rejected; callers that need nulls must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Property uuid goes out under key userId and property userId under key adid, mirroring
        // the mapping used when reading.
        writer.name("userId")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("adid")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("purchaseId")
        stringAdapter.toJson(writer, value_.purchaseId)
        writer.name("paymentDetails")
        paymentDetailsAdapter.toJson(writer, value_.paymentDetails)
        writer.endObject()
    }
}
