/*
 * Checks observer lists around snapshot reads, snapshot changes and the creation of child
 * snapshots, using the shared observers list or a list passed in. When the list is null or empty,
 * notifyChanged and notifyRead do nothing and applyObserverMap returns at once. In that case
 * createObserverPair returns a new ObserverPair built from the given callbacks, with null as the
 * pair's second element.
 */
package observer

import androidx.collection.ScatterSet
import androidx.compose.runtime.snapshots.Snapshot
import checks.CastCheck
import kotlin.collections.t0_2
import lists.ObserverList
import tuples.PairFactory
import wrapping.SetWrapping

internal object ObserverHelper {
    /**
     * Shared mutable state read by notifyChanged and notifyRead. Both methods treat a null list
     * and an empty list alike.
     */
    var observers: ObserverList? = null

    // Any observer found in a list ends in an exception.
    fun applyObserverMap(
        observerSet: ObserverList,
        parent: Snapshot,
        result: Snapshot,
        observerMap: Map<Any?, ObserverPair?>?
    ) {
        if (observerSet.size > 0) {
            CastCheck.check(observerSet[0])
            if (observerMap != null) {
                observerMap[null]
            }
            throw NullPointerException()
        }
    }

    fun notifyChanged(snapshot: Snapshot, changes: ScatterSet<Any?>?) {
        val current = observers
        if (current != null && !current.isEmpty()) {
            // Runs t0_2.d() when no change set is given or when wrapping it yields null.
            if (changes == null || SetWrapping.wrap(changes) == null) {
                t0_2.d()
            }
            if (current.size > 0) {
                CastCheck.check(current[0])
                throw NullPointerException()
            }
        }
    }

    fun notifyRead(snapshot: Snapshot) {
        val current = observers
        if (current != null && current.size > 0) {
            CastCheck.check(current[0])
            throw NullPointerException()
        }
    }

    fun createObserverPair(
        observerSet: ObserverList,
        parent: Snapshot,
        readonly: Boolean,
        readObserver: (Any) -> Unit,
        writeObserver: (Any) -> Unit
    ): Pair<ObserverPair, Any?> {
        if (observerSet.size > 0) {
            CastCheck.check(observerSet[0])
            throw NullPointerException()
        }
        return PairFactory.create(ObserverPair(readObserver, writeObserver), null)
    }
}
