/*
 * Moshi request body for an app install. Property uuid is written as "userId" and
 * isLimitAdTrackingEnabled as "limitAdTracking". appsFlyerUUID, the only nullable field, is
 * written as "appsflyerId".
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstallApplicationRequestBody(
    @Json(name = "userId") val uuid: String,
    @Json(name = "appVersion") val appVersion: String,
    @Json(name = "sdkVersion") val sdkVersion: String,
    @Json(name = "osVersion") val osVersion: String,
    @Json(name = "limitAdTracking") val isLimitAdTrackingEnabled: Boolean,
    @Json(name = "appsflyerId") val appsFlyerUUID: String?
)
