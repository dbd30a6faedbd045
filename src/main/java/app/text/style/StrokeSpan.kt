/*
 * Applies a Compose DrawStyle to spanned Android text, drawing it filled or outlined.
 * updateDrawState copies the style onto the TextPaint, using the two extension mappers to turn
 * Compose caps and joins into Paint values.
 */
package app.text.style

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

public class StrokeSpan(
    public val style: DrawStyle,
) : CharacterStyle(), UpdateAppearance {

    /**
     * Any StrokeCap other than these three falls back to BUTT.
     */
    public fun StrokeCap.toCap(): Paint.Cap = when (this) {
        StrokeCap.Butt -> Paint.Cap.BUTT
        StrokeCap.Round -> Paint.Cap.ROUND
        StrokeCap.Square -> Paint.Cap.SQUARE
        else -> Paint.Cap.BUTT
    }

    /**
     * Any StrokeJoin other than these three falls back to MITER.
     */
    public fun StrokeJoin.toJoin(): Paint.Join = when (this) {
        StrokeJoin.Miter -> Paint.Join.MITER
        StrokeJoin.Round -> Paint.Join.ROUND
        StrokeJoin.Bevel -> Paint.Join.BEVEL
        else -> Paint.Join.MITER
    }

    override fun updateDrawState(textPaint: TextPaint?) {
        // A null paint leaves nothing to update.
        textPaint ?: return
        when (val style = style) {
            // Fill only switches the paint style, so the paint keeps its existing width, join and
            // cap.
            Fill -> textPaint.style = Paint.Style.FILL
            is Stroke -> textPaint.run {
                this.style = Paint.Style.STROKE
                strokeWidth = style.width
                strokeMiter = style.miter
                strokeJoin = style.join.toJoin()
                strokeCap = style.cap.toCap()
                // A null path effect clears any earlier effect from the paint.
                pathEffect = style.pathEffect?.asAndroidPathEffect()
            }
        }
    }
}
