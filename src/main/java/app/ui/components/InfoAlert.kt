/*
 * Renders expandable alert cards. InfoAlertCard draws a header row with an icon, an uppercased
 * title and a toggle button, and when expanded is true it animates in a body with the subtitle and
 * an optional highlighted text. The three wrappers below fill it with fixed drawable and string
 * resources and a color scheme, and pass through the caller's expanded flag and onClick. The
 * caller holds the expansion state, and the card only reports clicks.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import food.scanner.R
import app.colors.alertColor
import app.colors.infoColor

import java.util.Locale

import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore

/**
 * Stateless expandable card: expanded decides whether subtitle and text show, and the card never
 * changes it itself. onClick must flip the caller's state, or the toggle does nothing.
 */
@Composable
internal fun InfoAlertCard(
    icon: Int,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onClick: () -> Unit,
    text: String? = null,
    containerColor: Color = Color.White.copy(alpha = 0.1f),
    contentColor: Color = contentColorFor(containerColor),
) {
    // Zero elevation keeps the card flat, so only containerColor sets it apart from the screen
    // behind it.
    Card(
        modifier = modifier,
        backgroundColor = containerColor,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null because the title text already carries the meaning,
                // so the icon is treated as decorative.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    tint = contentColor,
                    modifier = Modifier.padding(end = 16.dp)
                )
                // Locale.ROOT makes the uppercasing the same on every device locale. weight(1f)
                // makes the title take all free width, which pushes the toggle button to the end
                // of the row.
                Text(
                    text = title.uppercase(Locale.ROOT),
                    style = MaterialTheme.typography.overline,
                    color = contentColor,
                    modifier = Modifier.weight(1f)
                )
                // Only this 24dp button calls onClick, so taps elsewhere on the card do nothing.
                // Its icon gets no tint and so uses the ambient content color, not contentColor.
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.size(24.dp)
                ) {
                    // Toggle icon reflects whether the details are expanded
                    Icon(
                        imageVector = if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                        contentDescription = null
                    )
                }
            }

            // When expanded turns false, the body animates out and leaves composition, so
            // collapsed cards lay out only the header row.
            AnimatedVisibility(
                visible = expanded
            ) {
                Column {
                    // The subtitle has no style or color set, so it uses the default text style
                    // and the ambient content color.
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth()
                    )
                    // Null or blank text skips the highlighted box, so text = "  " shows only the
                    // subtitle.
                    text?.let {
                        if (it.isNotBlank()) {
                            // The order of modifiers matters. The top padding comes before clip,
                            // so the gap stays untinted. clip comes before background, so the tint
                            // has rounded corners. The last padding insets the text inside the
                            // tinted box.
                            Text(
                                text = it,
                                style = MaterialTheme.typography.caption,
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color.White.copy(alpha = 0.1f))
                                    .padding(vertical = 8.dp, horizontal = 16.dp)
                                    .fillMaxWidth()
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
internal fun SupplementWarning(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
) {
    // Every string comes from resources. The container is alertColor at 25% alpha, and the icon
    // and title use full alertColor.
    InfoAlertCard(
        modifier = modifier,
        icon = R.drawable.alert,
        expanded = expanded,
        onClick = onClick,
        title = stringResource(R.string.sup_war_title),
        subtitle = stringResource(R.string.sup_war_text),
        text = stringResource(R.string.sup_war_selected_text),
        containerColor = alertColor.copy(alpha = 0.25f),
        contentColor = alertColor
    )
}

@Composable
internal fun FoodExceptions(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
) {
    // The caller supplies the body text. The container keeps the default translucent white, and
    // the icon and title use infoColor.
    InfoAlertCard(
        modifier = modifier,
        icon = R.drawable.ic_info,
        expanded = expanded,
        onClick = onClick,
        title = stringResource(R.string.food_exceptions),
        subtitle = stringResource(R.string.food_exceptions_text),
        text = text,
        contentColor = infoColor,
    )
}

@Composable
internal fun SuitableItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
) {
    // The icon and title take the theme's secondary color, which is read at composition time.
    InfoAlertCard(
        modifier = modifier,
        icon = R.drawable.ic_like,
        expanded = expanded,
        onClick = onClick,
        title = stringResource(R.string.suitable_item),
        subtitle = stringResource(R.string.suitable_item_text),
        text = text,
        contentColor = MaterialTheme.colors.secondary,
    )
}
