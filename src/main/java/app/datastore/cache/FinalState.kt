/*
 * Terminal cache state holding an exception; its version is Int.MAX_VALUE.
 */
package app.datastore.cache

internal class FinalState<T>(
    val finalException: Throwable,
) : VersionedState<T>(Int.MAX_VALUE)
