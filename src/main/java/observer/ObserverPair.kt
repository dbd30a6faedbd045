/*
 * Holds the read and write callbacks that createObserverPair returns first.
 */
package observer

internal class ObserverPair(
    val readObserver: (Any) -> Unit,
    val writeObserver: (Any) -> Unit,
)
