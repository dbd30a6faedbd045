package com.zendeno.android.analytics.data.network.model

import reflect.types.Json
import reflect.types.JsonClass

/**
 * Both fields are nullable; an empty JSON object yields null isActive and environment.
 */
@JsonClass(generateAdapter = true)
data class PurchaseResponse(
    @Json(name = "isActive")
    val isActive: Boolean?,
    @Json(name = "environment")
    val environment: String?
)
