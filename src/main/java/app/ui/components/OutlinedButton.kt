/*
 * Provides a bordered Button in two overloads. One takes a plain string and builds Text in the
 * secondary colour; the other takes any row content. The string overload only forwards to the
 * content overload, which alone sets the 16 dp rounded shape, the 1 dp secondary border and the
 * padding. Styling changes made there therefore reach both overloads.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme

@Composable
fun fsOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String
) {
    // Delegates so both overloads share one shape, border and padding; the text colour uses the
    // same expression as the border.
    fsOutlinedButton(
        onClick = onClick,
        content = {
            Text(
                text = text,
                color = MaterialTheme.colors.secondary
            )
        },
        modifier = modifier,
        enabled = enabled
    )
}

@Composable
fun fsOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // No colors argument is passed, so the background and the disabled look come from Button's
    // defaults, and only this border gives the outlined look.
    val border = BorderStroke(1.dp, MaterialTheme.colors.secondary)
    // PaddingValues(16.dp) replaces Button's default padding on all four sides.
    Button(
        onClick = onClick,
        content = content,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(16.dp),
        border = border,
        contentPadding = PaddingValues(16.dp)
    )
}
