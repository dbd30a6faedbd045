/*
 * Draws a static skeleton of faint rounded boxes. Nothing animates and no data is read, so it can
 * be shown as soon as loading starts.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Placeholders in the shape of the product screen (image and names, then cards) while
 * the product loads.
 */
@Composable
fun ProductLoading(modifier: Modifier = Modifier) {
    // One colour serves every box: onSurface at 10% alpha, which stays faint against both light
    // and dark surfaces.
    val placeholder = MaterialTheme.colors.onSurface.copy(alpha = 0.1f)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PlaceholderBox(Modifier.size(88.dp), placeholder)
            // weight(1f) gives the text column the row width left after the 88 dp image box, so
            // the 0.4 and 0.8 fractions below are taken of that remaining width.
            Column(modifier = Modifier.padding(16.dp).weight(1f)) {
                PlaceholderBox(Modifier.fillMaxWidth(0.4f).height(16.dp), placeholder)
                PlaceholderBox(Modifier.padding(top = 8.dp).fillMaxWidth(0.8f).height(20.dp), placeholder)
            }
        }
        // Three 96 dp card boxes follow the header, each 16 dp below the one before.
        repeat(3) {
            PlaceholderBox(Modifier.padding(top = 16.dp).fillMaxWidth().height(96.dp), placeholder)
        }
    }
}

/**
 * clip comes before background, so the colour is cut to the 16 dp rounded shape rather than
 * filling the full rectangle.
 */
@Composable
private fun PlaceholderBox(modifier: Modifier, color: Color) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(color)
    )
}
