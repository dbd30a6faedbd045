/*
 * Gives a cached result value equality: equals and hashCode use the same three fields, so results
 * with matching keys and data source are interchangeable as set members or map keys.
 */
package app.coil.result

import coil.decode.DataSource
import coil.memory.MemoryCache

/**
 * An [ImageResult] holding a [memoryCacheKey], an optional [diskCacheKey] and its [dataSource].
 */
internal class CachedImageResult(
    val memoryCacheKey: MemoryCache.Key,
    val diskCacheKey: String?,
    val dataSource: DataSource,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CachedImageResult &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = memoryCacheKey.hashCode()
        // diskCacheKey may be null, and Kotlin's hashCode on null yields 0, so a missing disk key
        // still hashes.
        result = 31 * result + diskCacheKey.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
