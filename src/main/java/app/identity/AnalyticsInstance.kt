/*
 * Keeps one AnalyticsInstance per name, each with its own in-memory identity storage and provider.
 * getInstance creates an instance on first request under a lock, so concurrent callers get the
 * same one.
 */
package app.identity

class AnalyticsInstance private constructor() {
    val storage: IdentityStorage = InMemoryIdentityStorage()
    val identityProvider: IdentityProvider = DefaultIdentityProvider()

    companion object Factory {
        private val lock = Any()
        private val instances: MutableMap<String, AnalyticsInstance> = mutableMapOf()

        @JvmStatic
        fun getInstance(instanceName: String): AnalyticsInstance = synchronized(lock) {
            instances.getOrPut(instanceName) { AnalyticsInstance() }
        }
    }
}
