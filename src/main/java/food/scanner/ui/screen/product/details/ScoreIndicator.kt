/*
 * Draws a product's numeric score as a centred label on a rounded coloured tile, sized entirely by
 * the caller's modifier.
 */
package food.scanner.ui.screen.product.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The score badge of a product: the number in scoreColor on a rounded backgroundColor tile. The
 * caller sizes it through modifier.
 */
@Composable
fun ScoreIndicator(
    number: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    scoreColor: Color
) {
    // clip comes before background, so the colour is painted inside the 8 dp rounded shape; in the
    // other order the tile would have square corners. The caller's modifier wraps both, outside
    // them.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = number.toString(),
            color = scoreColor,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body2
        )
    }
}
