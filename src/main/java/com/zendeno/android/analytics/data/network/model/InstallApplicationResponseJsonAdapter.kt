/*
 * Converts the install reply to and from JSON with Moshi. Reading matches each key against a fixed
 * list, stores the value in a local and builds the reply after the object closes. Every field is
 * optional, so missing or null keys never cause an error here; only malformed JSON or a wrong
 * value type can make reading fail. Writing always emits all nine keys in one fixed order, with
 * "uuid" holding userId.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class InstallApplicationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InstallApplicationResponse>() {
    /**
     * The index that selectName returns for a key is its position here, and it picks the branch in
     * fromJson; for example "campaignName" yields 4 and "attributed" yields 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "network", "networkType", "networkSubtype", "campaignName",
            "campaignType", "adGroupName", "creativeName", "attributed")
    /**
     * One nullable String adapter serves all eight string keys, so a JSON null for any of them is
     * stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "userId")
    /**
     * javaObjectType requests the boxed java.lang.Boolean adapter, which fits the nullable
     * attributed field.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "attributed")
    override fun fromJson(reader: JsonReader): InstallApplicationResponse {
        // Each local remains null unless its key appears. A repeated key keeps the last value
        // read.
        var userId: String? = null
        var network: String? = null
        var networkType: String? = null
        var networkSubtype: String? = null
        var campaignName: String? = null
        var campaignType: String? = null
        var adGroupName: String? = null
        var creativeName: String? = null
        var attributed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = stringAdapter.fromJson(reader)
                }
                1 -> {
                    network = stringAdapter.fromJson(reader)
                }
                2 -> {
                    networkType = stringAdapter.fromJson(reader)
                }
                3 -> {
                    networkSubtype = stringAdapter.fromJson(reader)
                }
                4 -> {
                    campaignName = stringAdapter.fromJson(reader)
                }
                5 -> {
                    campaignType = stringAdapter.fromJson(reader)
                }
                6 -> {
                    adGroupName = stringAdapter.fromJson(reader)
                }
                7 -> {
                    creativeName = stringAdapter.fromJson(reader)
                }
                8 -> {
                    attributed = booleanAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName comes before skipValue because an unmatched name is still pending
                    // on the reader.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No null checks are made here, so an empty object {} produces a reply whose fields are
        // all null.
        return InstallApplicationResponse(
                userId = userId,
                network = network,
                networkType = networkType,
                networkSubtype = networkSubtype,
                campaignName = campaignName,
                campaignType = campaignType,
                adGroupName = adGroupName,
                creativeName = creativeName,
                attributed = attributed)
    }
    override fun toJson(writer: JsonWriter, value_: InstallApplicationResponse?) {
        // Null replies are rejected here; wrap the adapter with nullSafe() to write them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The write order matches the options list, and "uuid" is written from userId.
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("network")
        stringAdapter.toJson(writer, value_.network)
        writer.name("networkType")
        stringAdapter.toJson(writer, value_.networkType)
        writer.name("networkSubtype")
        stringAdapter.toJson(writer, value_.networkSubtype)
        writer.name("campaignName")
        stringAdapter.toJson(writer, value_.campaignName)
        writer.name("campaignType")
        stringAdapter.toJson(writer, value_.campaignType)
        writer.name("adGroupName")
        stringAdapter.toJson(writer, value_.adGroupName)
        writer.name("creativeName")
        stringAdapter.toJson(writer, value_.creativeName)
        writer.name("attributed")
        booleanAdapter.toJson(writer, value_.attributed)
        writer.endObject()
    }
    override fun toString(): String {
        // The capacity of 48 is 21 characters for "GeneratedJsonAdapter(", 26 for the type name
        // and 1 for ")".
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("InstallApplicationResponse")
            append(')')
        }
    }
}
