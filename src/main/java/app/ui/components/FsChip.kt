/*
 * Provides two stateless filter chips with an 8 dp rounded shape, a 1 dp chip border, and medium
 * body2 text. Selection only switches the background between the theme's background and secondary
 * colours. The chips never change selected themselves: a tap just calls onClick, and the caller
 * must pass the new selected value back for the change to show.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.colors.Colors

/**
 * The opt-in is needed because FilterChip is experimental in this Material version.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FsChip(
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The border is drawn in both states, and only the background colour changes with selection.
    FilterChip(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(1.dp, color = Colors.chipBorder),
        shape = RoundedCornerShape(8.dp),
        colors = ChipDefaults.filterChipColors(
            backgroundColor = MaterialTheme.colors.background,
            selectedBackgroundColor = MaterialTheme.colors.secondary
        ),
        content = {
            Text(
                text = text,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2
            )
        }
    )
}

/**
 * This chip has the same look and behaviour as FsChip, so a style change made to one chip must be
 * repeated here to keep them matching.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FsPrefsChip(
    selected: Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because selected is read only from the argument, a caller that ignores onClick leaves the
    // chip stuck in its current state. The two chips differ only in how the border width argument
    // is written.
    FilterChip(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(width = 1.dp, color = Colors.chipBorder),
        shape = RoundedCornerShape(8.dp),
        colors = ChipDefaults.filterChipColors(
            backgroundColor = MaterialTheme.colors.background,
            selectedBackgroundColor = MaterialTheme.colors.secondary
        ),
        content = {
            Text(
                text = text,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2
            )
        }
    )
}
