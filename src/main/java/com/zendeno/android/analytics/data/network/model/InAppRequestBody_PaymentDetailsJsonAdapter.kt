/*
 * Converts InAppRequestBody.PaymentDetails to and from a JSON object with the keys price and
 * currency. Reading loops over the keys, matches them against the options table and skips unknown
 * ones. It rejects explicit nulls at once and absent keys after the object closes. Writing emits
 * price and then currency.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class InAppRequestBody_PaymentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<InAppRequestBody.PaymentDetails>() {
    /**
     * Index 0 maps to price and index 1 to currency in selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "currency")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    override fun toString(): String {
        // Capacity 53 is exact: 21 chars for "GeneratedJsonAdapter(", 31 for
        // "InAppRequestBody.PaymentDetails" and 1 for ")".
        val sb = StringBuilder(53)
        sb.append("GeneratedJsonAdapter(").append("InAppRequestBody.PaymentDetails").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): InAppRequestBody.PaymentDetails? {
        var price: Double? = null
        var currency: String? = null
        reader.beginObject()

        while (true) {
            if (!reader.hasNext()) {
                break
            }

            when (reader.selectName(options)) {
                0 -> {
                    val value = doubleAdapter.fromJson(reader)
                    if (value == null) {
                        // A null price stops parsing immediately, naming both the property and its
                        // JSON key, which are both price.
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                    price = value
                }
                1 -> {
                    val value = stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                    currency = value
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognized keys and their values are skipped.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        var result: InAppRequestBody.PaymentDetails? = null

        // Price is checked before currency, so an empty object {} reports price as the missing
        // property.
        if (price == null) {
            throw Util.missingProperty("price", "price", reader)
        } else if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        } else {
            result = InAppRequestBody.PaymentDetails(
                price = price,
                currency = currency
            )
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: InAppRequestBody.PaymentDetails?) {
        if (value_ == null) {
            // Null input throws; wrap this adapter with nullSafe to allow null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }
}
