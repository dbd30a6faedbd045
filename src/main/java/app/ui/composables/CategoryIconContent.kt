/*
 * Draws a single ArrowBack icon, and invoke only forwards to renderIcon.
 */
package app.ui.composables

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.filled.ArrowBack

internal object CategoryIconContent {
    @Composable
    operator fun invoke() {
        renderIcon()
    }

    @Composable
    private fun renderIcon() {
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
    }
}
