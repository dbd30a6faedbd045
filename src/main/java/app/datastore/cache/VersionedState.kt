/*
 * Sealed base for cache states, each carrying an integer version.
 */
package app.datastore.cache

internal sealed class VersionedState<T>(val version: Int)
