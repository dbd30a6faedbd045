package app.sizing

/** Return true if this [Size] is [Size.UNDEFINED]. */
fun Size.isUndefined(): Boolean {
    // Structural equality, so any Size of two Undefined dimensions matches.
    return this == Size.UNDEFINED
}
