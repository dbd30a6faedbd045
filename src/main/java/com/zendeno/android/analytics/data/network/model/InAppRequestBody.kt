/*
 * Moshi request body for an in-app purchase, with nested price and currency details. Property uuid
 * is written under JSON key "userId" and property userId under "adid".
 */
package com.zendeno.android.analytics.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppRequestBody(
    @Json(name = "userId") val uuid: String,
    @Json(name = "adid") val userId: String,
    @Json(name = "productId") val productId: String,
    @Json(name = "purchaseId") val purchaseId: String,
    @Json(name = "paymentDetails") val paymentDetails: PaymentDetails
) {

    @JsonClass(generateAdapter = true)
    data class PaymentDetails(
        @Json(name = "price") val price: Double,
        @Json(name = "currency") val currency: String
    )
}
