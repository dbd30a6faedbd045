/*
 * Shows a loading spinner in a full-width box, for use in place of content while it loads.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An indeterminate spinner centred across the width.
 */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // Padding is applied inside the full width, so the spinner keeps at least 16 dp of space on
    // every side.
    Box(modifier = modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
