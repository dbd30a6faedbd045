/*
 * Gives a success result value equality over its drawable, sampled flag and data source, and
 * hashCode mixes the same fields so equal results hash alike.
 */
package app.coil.result

import android.graphics.drawable.Drawable
import coil.decode.DataSource

/**
 * An [ImageResult] that contains the returned [drawable] and metadata.
 */
class SuccessResult(
    val drawable: Drawable,
    @get:JvmName("isSampled")
    val isSampled: Boolean,
    val dataSource: DataSource,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            isSampled == other.isSampled &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        // Multiplying by 31 before each addition makes the hash depend on field order as well as
        // field values.
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
