/*
 * Cache state recording a failed read with its exception and version.
 */
package app.datastore.cache

internal class ReadFailedState<T>(val readException: Throwable, version: Int) :
    VersionedState<T>(version)
