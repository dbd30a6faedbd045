/*
 * Pairs a drawable with a selected flag and gives the pair value equality over both fields.
 */
package drawable

import android.graphics.drawable.Drawable

internal class DrawableItem(
    val drawable: Drawable,
    val selected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableItem) return false
        return drawable == other.drawable && selected == other.selected
    }

    /**
     * Folds the flag's hash into the drawable's with the factor 31, so items that are equal under
     * equals also hash alike.
     */
    override fun hashCode(): Int = drawable.hashCode() * 31 + selected.hashCode()
}
