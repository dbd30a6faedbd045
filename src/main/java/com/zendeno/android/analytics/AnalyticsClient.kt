package com.zendeno.android.analytics

import android.content.Context
import app.config.Configuration

/**
 * Entry point of the analytics SDK
 */
interface AnalyticsClient {

    fun initialize()

    fun sendSubscriptionPurchase(productId: String, purchaseToken: String)

    /**
     * Companion object used for creating the AnalyticsClient instances
     */
    companion object {

        /**
         * Returns an AnalyticsClient for the given configuration
         *
         * @param applicationContext Application context
         * @param apiKey Analytics API key
         * @param configInit Configuration block
         */
        fun create(
            applicationContext: Context,
            apiKey: String,
            configInit: (Configuration.() -> Unit)? = null
        ): AnalyticsClient {
            val configuration = Configuration(
                apiKey = apiKey,
                applicationContext = applicationContext
            )

            // The block runs after the API key and context are set, so it can read or override
            // them. A null block is skipped.
            configInit?.invoke(configuration)

            // The client is built only after the configuration block has finished.
            return TLMAnalyticsClient.create(configuration)
        }
    }
}
