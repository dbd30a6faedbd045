/*
 * Runs an empty content extension on the given RowScope, so the top bar shows no actions.
 */
package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ProfileTopBarContent {
    @Composable
    operator fun invoke(scope: RowScope) {
        scope.content()
    }

    @Composable
    private fun RowScope.content() = Unit
}
