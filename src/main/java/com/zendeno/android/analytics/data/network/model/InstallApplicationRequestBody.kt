package com.zendeno.android.analytics.data.network.model

import reflect.types.b_2
import reflect.types.c_2

/**
 * The uuid property is sent as "userId". appsFlyerUUID is the only nullable field, so it may be
 * absent.
 */
@c_2(generateAdapter = true)
data class InstallApplicationRequestBody(
    @b_2(name = "userId") val uuid: String,
    @b_2(name = "appVersion") val appVersion: String,
    @b_2(name = "sdkVersion") val sdkVersion: String,
    @b_2(name = "osVersion") val osVersion: String,
    @b_2(name = "limitAdTracking") val isLimitAdTrackingEnabled: Boolean,
    @b_2(name = "appsflyerId") val appsFlyerUUID: String?
)
