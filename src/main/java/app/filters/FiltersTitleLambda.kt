/*
 * Shows the filters title text, resolved by stringResource from StringRes.filters_title for the
 * current configuration.
 */
package app.filters

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.inject.StringRes

object FiltersTitleLambda {
    @Composable
    fun render() {
        Text(
            text = stringResource(StringRes.filters_title),
        )
    }
}
