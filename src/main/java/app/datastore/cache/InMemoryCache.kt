/*
 * Holds the current versioned state in a MutableStateFlow, exposes it as a value and a flow, and
 * applies updates atomically.
 */
package app.datastore.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet

internal class InMemoryCache<T> {
    private val stateFlow = MutableStateFlow(InitialState as VersionedState<T>)

    val state: VersionedState<T>
        get() { return stateFlow.value }

    fun asFlow(): Flow<VersionedState<T>> {
        return stateFlow
    }

    fun updateState(newState: VersionedState<T>): VersionedState<T> {
        // InitialState and ReadFailedState are always replaced. A ValueState is replaced only by a
        // strictly higher version, so a stored 3 survives a new 3. A FinalState is never replaced.
        // The returned state is whichever one is kept.
        return stateFlow.updateAndGet {
            when (it) {
                is ReadFailedState,
                InitialState,
                -> newState

                is ValueState -> {
                    if (newState.version > it.version) {
                        newState
                    } else {
                        it
                    }
                }

                is FinalState -> {
                    it
                }
            }
        }
    }
}
