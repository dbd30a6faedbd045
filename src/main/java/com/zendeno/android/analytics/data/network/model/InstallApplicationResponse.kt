/*
 * Describes the install reply, which the generated adapter reads and writes. The JSON key "uuid"
 * is stored in userId.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so any key may be missing or null.
 */
@JsonClass(generateAdapter = true)
data class InstallApplicationResponse(
    @Json(name = "uuid")
    val userId: String?,
    @Json(name = "network")
    val network: String?,
    @Json(name = "networkType")
    val networkType: String?,
    @Json(name = "networkSubtype")
    val networkSubtype: String?,
    @Json(name = "campaignName")
    val campaignName: String?,
    @Json(name = "campaignType")
    val campaignType: String?,
    @Json(name = "adGroupName")
    val adGroupName: String?,
    @Json(name = "creativeName")
    val creativeName: String?,
    @Json(name = "attributed")
    val attributed: Boolean?
)
