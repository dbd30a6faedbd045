/*
 * Builds the app's two-button alert dialog from string resource ids. FsAlertDialog fills
 * Material's AlertDialog slots with two AlertDialogButton instances and resolves the title and
 * message itself. It passes each click and the dismiss request straight back to the caller. The
 * dialog keeps no visibility state, so the caller shows it by composing it and hides it by leaving
 * it out of the composition.
 */
package app.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colors.DialogBackground
import app.colors.SecondaryTextColor

/**
 * Both dialog buttons use this, so the confirm and dismiss labels always get the same upper-casing
 * and primary text colour.
 */
@Composable
fun AlertDialogButton(onClick: () -> Unit, @StringRes textRes: Int) {
    TextButton(onClick = onClick) {
        // Kotlin's uppercase() is locale-invariant, so string resources can keep normal casing and
        // labels render the same in every locale.
        Text(text = stringResource(textRes).uppercase(), color = MaterialTheme.colors.primary)
    }
}

/**
 * Two-button dialog; title, message and both labels are string resource ids.
 */
@Composable
fun FsAlertDialog(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes confirmTextRes: Int,
    @StringRes dismissTextRes: Int,
    onConfirmButtonClick: () -> Unit,
    onDismissButtonClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Back press and outside taps call onDismissRequest. Neither button calls it, so each click
    // callback must hide the dialog itself.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { AlertDialogButton(onConfirmButtonClick, confirmTextRes) },
        dismissButton = { AlertDialogButton(onDismissButtonClick, dismissTextRes) },
        title = { Text(text = stringResource(titleRes)) },
        text = { Text(text = stringResource(messageRes), color = SecondaryTextColor) },
        shape = RoundedCornerShape(4.dp),
        backgroundColor = DialogBackground,
        modifier = modifier
    )
}
