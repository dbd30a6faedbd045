/*
 * Composes a tappable card row from an icon resource and a title resource. The caller's modifier
 * styles the outer card, while the inner row handles clicks and padding.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A card-wide button: the icon, then the title; titleRes and iconRes are resource ids.
 */
@Composable
fun CardIconButton(
    onClick: () -> Unit,
    titleRes: Int,
    iconRes: Int,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier) {
        // clickable comes before padding, so the touch area and ripple cover the padded 16 dp
        // margin as well as the icon and text.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description leaves the icon out of accessibility, so the title text
            // alone describes the button.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null
            )
            // weight(1f) gives the title all the row width left after the icon and its 16 dp gap,
            // so a long title wraps inside the card.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
                fontWeight = FontWeight.Medium
            )
        }
    }
}
