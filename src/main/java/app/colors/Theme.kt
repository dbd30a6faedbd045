/*
 * Wraps composable content in the app's MaterialTheme, supplying the colour palette, the type
 * scale and 16dp rounded small and medium shapes. Outside edit mode, it also colours the status
 * bar with the primary colour after each composition.
 */
package app.colors

import androidx.compose.runtime.SideEffect
import android.app.Activity
import android.view.View
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.material.Shapes
import androidx.compose.material.Colors as MaterialColors

@Composable
public fun FsTheme(content: @Composable () -> Unit) {
    val view = LocalView.current
    // lightColors marks the palette as light even though the background and surface are
    // near-black. That is why every on-colour is set to white explicitly.
    val colors = lightColors(
        primary = Colors.primaryGreen,
        secondary = Colors.secondaryGreen,
        background = Colors.nearBlack,
        surface = Colors.nearBlack,
        onPrimary = Color.White,
        onSecondary = Color.White,
        onBackground = Color.White,
        onSurface = Color.White,
    )
    // Edit mode has no Activity window, and the cast in applyStatusBarColor would throw there.
    if (!view.isInEditMode) {
        // Runs after each successful composition, so the status bar follows the current colors.
        SideEffect {
            view.applyStatusBarColor(colors)
        }
    }
    // Only small and medium shapes are overridden, so large keeps Material's default.
    MaterialTheme(
        colors = colors,
        typography = DefaultTypography.typography,
        content = content,
        shapes = Shapes(
            small = RoundedCornerShape(16.dp),
            medium = RoundedCornerShape(16.dp),
        )
    )
}

private fun View.applyStatusBarColor(
    colors: MaterialColors,
) {
    // The view's context must be an Activity, or this cast throws ClassCastException.
    val window = (context as Activity).window
    // The Window API takes an ARGB Int, so the Compose Color is converted.
    window.statusBarColor = colors.primary.toArgb()
    // False keeps status-bar icons light over the primary color.
    WindowCompat.getInsetsController(window, this).isAppearanceLightStatusBars = false
}
