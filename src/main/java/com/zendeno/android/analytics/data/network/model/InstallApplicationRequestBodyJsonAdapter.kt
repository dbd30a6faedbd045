/*
 * Converts the install request body to and from a JSON object with Moshi. Reading walks the object
 * key by key, keeps each recognised value in a local and builds the body only after the object
 * closes. Keys that are missing or null make reading throw, except the optional "appsflyerId". The
 * JSON keys differ from some property names: "userId" fills uuid and "limitAdTracking" fills
 * isLimitAdTrackingEnabled. Writing emits all six keys in one fixed order.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class InstallApplicationRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<InstallApplicationRequestBody>() {
    /**
     * selectName returns the position of the matched key in this list, and fromJson's branches 0
     * to 5 depend on that order; for example "osVersion" yields 3. Reordering these names without
     * renumbering the branches would store values in the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "appVersion", "sdkVersion", "osVersion",
            "limitAdTracking", "appsflyerId")
    /**
     * This one adapter reads and writes all four required string fields, "userId", "appVersion",
     * "sdkVersion" and "osVersion".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isLimitAdTrackingEnabled")
    /**
     * This adapter uses the same String type as stringAdapter, but it serves only the optional
     * "appsflyerId", whose result is never checked for null.
     */
    private val appsFlyerUuidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "appsFlyerUUID")
    override fun fromJson(reader: JsonReader): InstallApplicationRequestBody {
        // Every local starts as null, so after the loop null means the key never appeared. If a
        // key repeats, the last value wins.
        var uuid: String? = null
        var appVersion: String? = null
        var sdkVersion: String? = null
        var osVersion: String? = null
        var isLimitAdTrackingEnabled: Boolean? = null
        var appsFlyerUUID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required key fails here, at once, with a message that
                    // names both the property (uuid) and the JSON key (userId).
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                            "userId", reader)
                }
                1 -> {
                    appVersion = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("appVersion", "appVersion", reader)
                }
                2 -> {
                    sdkVersion = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("sdkVersion", "sdkVersion", reader)
                }
                3 -> {
                    osVersion = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("osVersion", "osVersion", reader)
                }
                4 -> {
                    isLimitAdTrackingEnabled = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isLimitAdTrackingEnabled",
                                    "limitAdTracking", reader)
                }
                5 -> {
                    // A null or missing "appsflyerId" simply leaves appsFlyerUUID null.
                    appsFlyerUUID = appsFlyerUuidAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // When selectName returns -1 it has not consumed the name, so skipName has to
                    // run before skipValue drops the value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Once the object is closed, each required local that is still null throws
        // missingProperty. For example, a body with no "sdkVersion" fails here, while a body with
        // no "appsflyerId" is still built.
        return InstallApplicationRequestBody(
                uuid = uuid ?: throw Util.missingProperty("uuid", "userId", reader),
                appVersion = appVersion ?: throw Util.missingProperty("appVersion", "appVersion", reader),
                sdkVersion = sdkVersion ?: throw Util.missingProperty("sdkVersion", "sdkVersion", reader),
                osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
                isLimitAdTrackingEnabled = isLimitAdTrackingEnabled ?: throw
                Util.missingProperty("isLimitAdTrackingEnabled", "limitAdTracking", reader),
                appsFlyerUUID = appsFlyerUUID)
    }
    override fun toJson(writer: JsonWriter, value_: InstallApplicationRequestBody?) {
        // This adapter does not accept a null body itself; a caller that needs null output has to
        // wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options list, each followed by its value from
        // the matching adapter.
        writer.name("userId")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("sdkVersion")
        stringAdapter.toJson(writer, value_.sdkVersion)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.name("limitAdTracking")
        booleanAdapter.toJson(writer, value_.isLimitAdTrackingEnabled)
        writer.name("appsflyerId")
        appsFlyerUuidAdapter.toJson(writer, value_.appsFlyerUUID)
        writer.endObject()
    }
    override fun toString(): String {
        // The capacity of 51 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 29 for the type name and 1 for ")".
        return buildString(51) {
            append("GeneratedJsonAdapter(")
            append("InstallApplicationRequestBody")
            append(')')
        }
    }
}
