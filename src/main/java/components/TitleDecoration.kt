/*
 * Draws a 40 by 4 dp bar filled with the given color. The 2 dp corner radius is half the height,
 * so both short ends are fully rounded. The caller's modifier comes first in the chain.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The short bar drawn under a header title.
 */
@Composable
fun TitleDecoration(color: Color, modifier: Modifier = Modifier) {
    Box(modifier = modifier.size(width = 40.dp, height = 4.dp).background(color, RoundedCornerShape(2.dp)))
}
