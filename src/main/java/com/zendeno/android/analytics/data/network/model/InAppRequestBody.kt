package com.zendeno.android.analytics.data.network.model

import reflect.types.b_2
import reflect.types.c_2

/**
 * Property names differ from the JSON keys: uuid is sent as "userId" and userId as "adid".
 */
@c_2(generateAdapter = true)
data class InAppRequestBody(
    @b_2(name = "userId") val uuid: String,
    @b_2(name = "adid") val userId: String,
    @b_2(name = "productId") val productId: String,
    @b_2(name = "purchaseId") val purchaseId: String,
    @b_2(name = "paymentDetails") val paymentDetails: PaymentDetails
) {

    /**
     * Price and currency are both required and non-null.
     */
    @c_2(generateAdapter = true)
    data class PaymentDetails(
        @b_2(name = "price") val price: Double,
        @b_2(name = "currency") val currency: String
    )
}
