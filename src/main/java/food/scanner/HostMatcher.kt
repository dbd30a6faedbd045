/*
 * Predicate that accepts any host whose name contains "service.example", shared through a single
 * instance.
 */
package food.scanner

class HostMatcher : (String) -> Boolean {
    override fun invoke(host: String): Boolean {
        return host.contains("service.example")
    }

    companion object {
        val instance = HostMatcher()
    }
}
