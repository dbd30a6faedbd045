/*
 * Defines a Coil equality rule under which two separately built ImageRequests with matching
 * settings count as equal. The equals and hashCode methods cover the same twenty request
 * properties; anything that is not a request falls back to its own equality and hash.
 */
package app.imagecache

import coil.compose.EqualityDelegate
import coil.request.ImageRequest

object ImageRequestKeys {
    /**
     * Every field compared in equals must also feed hashCode, or equal requests could land in
     * different buckets.
     */
    val equalityDelegate = object : EqualityDelegate {
        // Identity short-circuits first; otherwise field-by-field comparison happens only when
        // both sides are requests, and the && chain stops at the first mismatch.
        override fun equals(a: Any?, b: Any?): Boolean {
            if (a === b) return true
            return if (a is ImageRequest && b is ImageRequest) {
                // Most fields use their own equals, but transformations, the three cache policies,
                // precision and lifecycle are compared by reference, so equal-looking separate
                // instances make requests unequal.
                a.context == b.context &&
                    a.data == b.data &&
                    a.memoryCacheKey == b.memoryCacheKey &&
                    a.diskCacheKey == b.diskCacheKey &&
                    a.tag == b.tag &&
                    a.transformations === b.transformations &&
                    a.colorSpace == b.colorSpace &&
                    a.parameters == b.parameters &&
                    a.options == b.options &&
                    a.allowHardware == b.allowHardware &&
                    a.allowRgb565 == b.allowRgb565 &&
                    a.premultipliedAlpha == b.premultipliedAlpha &&
                    a.crossfade == b.crossfade &&
                    a.memoryCachePolicy === b.memoryCachePolicy &&
                    a.diskCachePolicy === b.diskCachePolicy &&
                    a.networkCachePolicy === b.networkCachePolicy &&
                    a.defaults == b.defaults &&
                    a.precision === b.precision &&
                    a.lifecycle === b.lifecycle &&
                    a.extras == b.extras
            } else {
                // Mixed or non-request pairs use plain Kotlin equality, which copes with a null a.
                a == b
            }
        }

        // Identical instances share a hashCode, so hashing the identity-compared fields still
        // agrees with equals.
        override fun hashCode(a: Any?): Int {
            return if (a is ImageRequest) {
                // Folds with the usual 31 multiplier: context hash 1 then data hash 2 gives 31*1+2
                // = 33, and each later field repeats the step, wrapping on Int overflow.
                var result = a.context.hashCode()
                result = 31 * result + a.data.hashCode()
                result = 31 * result + a.memoryCacheKey.hashCode()
                result = 31 * result + a.diskCacheKey.hashCode()
                result = 31 * result + a.tag.hashCode()
                result = 31 * result + a.transformations.hashCode()
                result = 31 * result + a.colorSpace.hashCode()
                result = 31 * result + a.parameters.hashCode()
                result = 31 * result + a.options.hashCode()
                result = 31 * result + a.allowHardware.hashCode()
                result = 31 * result + a.allowRgb565.hashCode()
                result = 31 * result + a.premultipliedAlpha.hashCode()
                result = 31 * result + a.crossfade.hashCode()
                result = 31 * result + a.memoryCachePolicy.hashCode()
                result = 31 * result + a.diskCachePolicy.hashCode()
                result = 31 * result + a.networkCachePolicy.hashCode()
                result = 31 * result + a.defaults.hashCode()
                result = 31 * result + a.precision.hashCode()
                result = 31 * result + a.lifecycle.hashCode()
                31 * result + a.extras.hashCode()
            } else {
                // Kotlin's nullable hashCode returns 0 for null, matching the null case of equals.
                a.hashCode()
            }
        }
    }
}
