package app.imagecache

import coil.ImageLoader
import coil.compose.EqualityDelegate

/**
 * Equality and hash both go through equalityDelegate, so it must keep equals and hashCode
 * consistent.
 */
internal class MemoryCacheKey(
    val key: Any,
    val equalityDelegate: EqualityDelegate,
    val imageLoader: ImageLoader,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemoryCacheKey) return false
        return equalityDelegate.equals(key, other.key) && imageLoader == other.imageLoader
    }

    override fun hashCode(): Int {
        var result = equalityDelegate.hashCode(key)
        result = 31 * result + imageLoader.hashCode()
        return result
    }
}
