/*
 * Models one side of a size as either a positive pixel count or an undefined marker. Pixel values
 * compare by their count.
 */
package app.sizing

/** A size dimension, either in pixels or undefined. */
sealed class Dimension {

    class Px(val px: Int) : Dimension() {

        init {
            // A zero or negative pixel count throws IllegalArgumentException at construction.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Px && px == other.px
        }

        override fun hashCode(): Int = px

        override fun toString(): String = px.toString()
    }

    object Undefined : Dimension() {
        override fun toString(): String = "Dimension.Undefined"
    }
}
