/*
 * Shows the profile title as plain Text, reading StringRes.profile through stringResource so it
 * follows the current configuration.
 */
package app.ui.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.inject.StringRes

internal object ProfileTitleContent {
    @Composable
    operator fun invoke() {
        content()
    }

    @Composable
    private fun content() {
        Text(text = stringResource(StringRes.profile))
    }
}
