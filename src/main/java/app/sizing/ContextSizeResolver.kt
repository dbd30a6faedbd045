package app.sizing

import android.content.Context
import kotlin.math.max

/** A [SizeResolver] that resolves to the larger side of the display, as a square. */
data class ContextSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun resolve(): Size {
        val metrics = context.resources.displayMetrics
        // A 1080x2400 display resolves to 2400x2400, the same in either orientation.
        val maxSize = Dimension.Px(max(metrics.widthPixels, metrics.heightPixels))
        return Size(maxSize, maxSize)
    }
}
