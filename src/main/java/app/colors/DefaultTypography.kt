/*
 * Builds the app's Material type scale from one helper. The helper fixes the family and colour,
 * and each slot gets its size, weight, letter spacing and line height in sp.
 */
package app.colors

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The app's type scale (DefaultTypography.java is its Java form, which this build can't compile):
 * white text in the default family; h3, h5 and subtitle2 keep Material's defaults.
 */
object DefaultTypography {
    /**
     * The Int and Double arguments become sp units. For example, style(14, Normal, 0.25, 20) gives
     * 14sp text with 0.25sp spacing on a 20sp line.
     */
    private fun style(size: Int, weight: FontWeight, spacing: Double, lineHeight: Int, color: Color = Color.White) =
        TextStyle(
            color = color,
            fontSize = size.sp,
            fontWeight = weight,
            fontFamily = FontFamily.Default,
            letterSpacing = spacing.sp,
            lineHeight = lineHeight.sp,
        )

    /**
     * Slots left out here fall back to Typography's own defaults. Overline is the only style that
     * is not fully opaque white, at 80% alpha.
     */
    val typography = Typography(
        h1 = style(32, FontWeight.SemiBold, 0.18, 32),
        h2 = style(24, FontWeight.SemiBold, 0.18, 32),
        h4 = style(28, FontWeight.Normal, 0.25, 40),
        h6 = style(20, FontWeight.SemiBold, 0.15, 24),
        subtitle1 = style(16, FontWeight.SemiBold, 0.15, 24),
        body1 = style(16, FontWeight.Normal, 0.15, 24),
        body2 = style(14, FontWeight.Normal, 0.25, 20),
        button = style(16, FontWeight.SemiBold, 0.15, 24),
        caption = style(12, FontWeight.Normal, 0.4, 16),
        overline = style(12, FontWeight.SemiBold, 0.4, 16, Color.White.copy(alpha = 0.8f)),
    )
}
