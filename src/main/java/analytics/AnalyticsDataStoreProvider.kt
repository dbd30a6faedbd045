/*
 * Supplies an AnalyticsDataStore through one no-argument factory call.
 */
package analytics

interface AnalyticsDataStoreProvider {

    fun provide(): AnalyticsDataStore
}
