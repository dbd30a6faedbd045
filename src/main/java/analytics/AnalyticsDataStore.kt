/*
 * Suspending getter and setter pairs for two nullable string ids; each setter accepts null as well
 * as a value.
 */
package analytics

/**
 * The analytics client's stored ids: the install id it reported and the user id the server gave.
 * Setting null removes a value.
 */
interface AnalyticsDataStore {

    suspend fun getInstallId(): String?

    suspend fun setInstallId(installId: String?)

    suspend fun getUserId(): String?

    suspend fun setUserId(userId: String?)
}
