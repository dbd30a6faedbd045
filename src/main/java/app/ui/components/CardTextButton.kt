/*
 * Wraps a plain string in a flat, rounded Material card that works as a button; unlike
 * CardIconButton, it takes ready text rather than a resource id.
 */
package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A rounded card holding one line of text; the whole card is the click target.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CardTextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
) {
    // The card's own onClick overload is used instead of a clickable modifier, so the ripple is
    // clipped to the 16 dp rounded shape; elevation 0 leaves no shadow.
    Card(onClick = onClick, modifier = modifier, shape = RoundedCornerShape(16.dp), elevation = 0.dp) {
        Text(text = text, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.body1)
    }
}
