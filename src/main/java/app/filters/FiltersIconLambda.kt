/*
 * Draws the default back-arrow icon with a null content description, so accessibility services
 * treat it as decorative.
 */
package app.filters

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object FiltersIconLambda {
    @Composable
    fun render() =
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = null
        )
}
