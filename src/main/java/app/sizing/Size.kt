package app.sizing

/** A pair of width and height dimensions. */
data class Size(val width: Dimension, val height: Dimension) {

    companion object {
        /**
         * Both sides Undefined; compared by value through data class equality.
         */
        val UNDEFINED = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
