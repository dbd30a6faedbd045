package app.imagecache

import coil.ImageLoader

/**
 * Equality and hash both go through keyer, so keyer must keep isEqual and hash consistent.
 */
internal class MemoryCacheKey(
    val key: Any,
    val keyer: Keyer,
    val imageLoader: ImageLoader,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemoryCacheKey) return false
        return keyer.isEqual(key, other.key) && imageLoader == other.imageLoader
    }

    override fun hashCode(): kotlin.Int {
        var result: kotlin.Int
        result = keyer.hash(key)
        result = 31 * result + imageLoader.hashCode()
        return result
    }
}
