/*
 * Holds an enabled flag and a count, and EMPTY is the disabled state with a count of zero.
 */
package drawable

class CounterState(
    val enabled: Boolean,
    val count: Int
) {
    companion object {
        val EMPTY = CounterState(false, 0)
    }
}
