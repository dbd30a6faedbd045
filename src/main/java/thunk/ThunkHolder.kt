/*
 * Sealed holder of a no-argument block that may return null.
 */
package thunk

sealed class ThunkHolder(
    val block: () -> Any?,
) {
}
