/*
 * Registers the app install with an analytics backend and reports purchases to it, keeping the
 * identifiers in a data store and unsent purchases in a local database. initialize and
 * sendSubscriptionPurchase launch work on the shared scope and dispatcher, then return at once;
 * failures are logged, not thrown. initialize registers the install when either stored identifier
 * is missing, then resends every stored purchase. A purchase row is deleted only after its request
 * returns without throwing, so unsent purchases stay stored for a later initialize.
 */
package com.zendeno.android.analytics

import android.os.Build
import api.AnalyticsApi
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.zendeno.android.analytics.data.database.AnalyticsDatabase
import com.zendeno.android.analytics.data.network.model.InAppRequestBody
import com.zendeno.android.analytics.data.network.model.InstallApplicationRequestBody
import com.zendeno.android.analytics.data.network.model.SubscribeRequestBody
import app.config.Configuration
import analytics.AnalyticsDataStore
import entity.SubscriptionPurchase
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The default SupervisorJob keeps one failed launch from cancelling other launches on the scope.
 * Dispatchers.IO is the default for the blocking identifier, package and network calls.
 */
internal class TLMAnalyticsClient(
    private val configuration: Configuration,
    private val service: AnalyticsApi,
    private val database: AnalyticsDatabase,
    private val dataStore: AnalyticsDataStore,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob()),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AnalyticsClient {

    companion object {

        /**
         * Every dependency is built from configuration: the API client uses its key and logging
         * flag, the database uses its application context, and the data store comes from its
         * provider.
         */
        fun create(configuration: Configuration): AnalyticsClient {
            return TLMAnalyticsClient(
                configuration = configuration,
                service = AnalyticsApi.create(
                    apiKey = configuration.apiKey,
                    enableLog = configuration.isLoggingEnabled
                ),
                database = AnalyticsDatabase.create(configuration.applicationContext),
                dataStore = configuration.dataStoreProvider.provide()
            )
        }
    }

    /**
     * Runs in the background and returns at once. Every failure is caught and passed to
     * Timber.e.
     */
    override fun initialize() {
        scope.launch(dispatcher) {
            try {
                var (installId, userId) = dataStore.getInstallId() to dataStore.getUserId()

                // A stored all-zero ID is not usable, so both identifiers are reset
                if (installId == "00000000-0000-0000-0000-000000000000") {
                    // The store is cleared as well as the locals, so a failed install cannot leave
                    // the old pair for sendSubscriptionPurchase to read.
                    dataStore.setInstallId(null)
                    dataStore.setUserId(null)

                    installId = null
                    userId = null
                }

                // Either missing value forces a new install. For example, a stored install ID with
                // no user ID still calls sendInstall, which replaces both on success.
                if (installId == null || userId == null) {
                    val response = sendInstall()
                    // A null response leaves both values null, so sync is skipped and the next
                    // initialize tries the install again.
                    installId = response?.first
                    userId = response?.second
                }

                if (installId != null && userId != null) {
                    synchronizePurchases(
                        installId = installId,
                        userId = userId
                    )
                }
            } catch (throwable: Throwable) {
                Timber.e(throwable)
            }
        }
    }

    override fun sendSubscriptionPurchase(
        productId: String,
        purchaseToken: String
    ) {
        scope.launch(dispatcher) {
            try {
                // The purchase is stored first, so if the identifiers are missing or the request
                // throws, the row stays for synchronizePurchases.
                database.subscriptionPurchaseDao.insert(
                    subscriptionPurchase = SubscriptionPurchase(
                        productId = productId,
                        purchaseToken = purchaseToken
                    )
                )

                val installId = dataStore.getInstallId()
                val userId = dataStore.getUserId()

                // With no registered install the request is skipped, and the stored row goes out
                // on a later initialize.
                if (installId == null || userId == null) {
                    return@launch
                }

                service.subscribe(
                    body = SubscribeRequestBody(
                        userId = userId,
                        uuid = installId,
                        productId = productId,
                        purchaseId = purchaseToken
                    )
                )

                // Reached only when subscribe returns without throwing; a thrown error skips
                // deletion.
                database.subscriptionPurchaseDao.delete(
                    purchaseToken = purchaseToken
                )
            } catch (throwable: Throwable) {
                Timber.e(throwable)
            }
        }
    }

    private fun getAdvertisingIdPair(): Pair<String?, Boolean> {
        return try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(
                configuration.applicationContext
            )

            val advertisingId = advertisingIdInfo.id
            val isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled

            // This value gives the same result as a failed lookup, no ID and limit-tracking true,
            // so sendInstall falls through to the app set ID.
            if (advertisingId == "00000000-0000-0000-0000-000000000000") {
                null to true
            } else {
                advertisingId to isLimitAdTrackingEnabled
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable)

            null to true
        }
    }

    private suspend fun getAppSetId(): String? {
        return try {
            // A null task result or any exception yields null.
            AppSet.getClient(configuration.applicationContext).appSetIdInfo.await()?.id
        } catch (throwable: Throwable) {
            Timber.e(throwable)

            null
        }
    }

    private fun generateInstallId(): String {
        return UUID.randomUUID().toString()
    }

    private fun getAppVersionName(): String? {
        return try {
            configuration.applicationContext.packageManager.getPackageInfo(
                configuration.applicationContext.packageName,
                0
            ).versionName
        } catch (throwable: Throwable) {
            Timber.e(throwable)

            null
        }
    }

    private suspend fun sendInstall(): Pair<String?, String?>? {
        val (advertisingId, isLimitAdTrackingEnabled) = getAdvertisingIdPair()

        // Example: if the advertising lookup fails, a non-null app set ID becomes uuid. Only when
        // that is also null is a random UUID generated, and it differs on every call.
        val uuid = advertisingId ?: (getAppSetId() ?: generateInstallId())
        // The same version name fills both sdkVersion and appVersion below.
        val appSdkVersion = getAppVersionName() ?: ""

        val requestBody = InstallApplicationRequestBody(
            uuid = uuid,
            sdkVersion = appSdkVersion,
            appVersion = appSdkVersion,
            osVersion = Build.VERSION.RELEASE,
            isLimitAdTrackingEnabled = isLimitAdTrackingEnabled,
            appsFlyerUUID = configuration.appsFlyerUID
        )

        val response = service.installApplication(
            body = requestBody
        )
        // With no user ID nothing is stored and the callback is skipped, so initialize still
        // treats the install as not done.
        val userId = response?.userId ?: return null

        // Both values are persisted before the callback, so they stay stored even if the callback
        // throws.
        dataStore.setInstallId(installId = uuid)
        dataStore.setUserId(userId = userId)

        configuration.installCallback?.onInstall(userId = userId)

        return uuid to userId
    }

    /**
     * Sends every stored in-app purchase and every stored subscription with the given identifiers.
     * Each request has its own try, so one failure does not stop the others or reach the catch in
     * initialize.
     */
    private suspend fun synchronizePurchases(
        installId: String,
        userId: String
    ) {
        val inAppPurchases = database.inAppPurchaseDao.getAll().map { inAppPurchase ->
            withContext(dispatcher) {
                async {
                    try {
                        service.purchaseInApp(
                            body = InAppRequestBody(
                                uuid = installId,
                                userId = userId,
                                productId = inAppPurchase.productId,
                                purchaseId = inAppPurchase.purchaseId,
                                paymentDetails = InAppRequestBody.PaymentDetails(
                                    price = inAppPurchase.price,
                                    currency = inAppPurchase.currency
                                )
                            )
                        )

                        // The row is deleted by purchaseId only after the request succeeds; failed
                        // items stay stored for the next initialize.
                        database.inAppPurchaseDao.delete(inAppPurchase.purchaseId)
                    } catch (throwable: Throwable) {
                        Timber.e(throwable)
                    }
                }
            }
        }

        val subscriptionPurchases = database.subscriptionPurchaseDao.getAll().map { subscriptionPurchase ->
            withContext(dispatcher) {
                async {
                    try {
                        service.subscribe(
                            body = SubscribeRequestBody(
                                userId = userId,
                                uuid = installId,
                                productId = subscriptionPurchase.productId,
                                purchaseId = subscriptionPurchase.purchaseToken
                            )
                        )

                        // Subscriptions follow the same rule, keyed by purchase token.
                        database.subscriptionPurchaseDao.delete(subscriptionPurchase.purchaseToken)
                    } catch (throwable: Throwable) {
                        Timber.e(throwable)
                    }
                }
            }
        }

        // awaitAll is skipped for empty lists, and both lists are awaited before the method
        // returns.
        if (inAppPurchases.isNotEmpty()) {
            inAppPurchases.awaitAll()
        }

        if (subscriptionPurchases.isNotEmpty()) {
            subscriptionPurchases.awaitAll()
        }
    }
}
