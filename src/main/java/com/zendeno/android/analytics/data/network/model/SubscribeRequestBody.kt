/*
 * Subscribe request. The JSON key "adid" holds userId and the JSON key "userId" holds uuid.
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscribeRequestBody(
    @Json(name = "adid")
    val userId: String,
    @Json(name = "userId")
    val uuid: String,
    @Json(name = "productId")
    val productId: String,
    @Json(name = "purchaseId")
    val purchaseId: String?
)
