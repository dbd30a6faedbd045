/*
 * Shares the profile composables as lambda values, and topBarActionsLambda is a RowScope extension
 * that hands its receiver to ProfileTopBarContent explicitly.
 */
package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ProfileSingletons {
    val topBarTitleLambda: @Composable () -> Unit = { ProfileTitleContent() }
    val topBarActionsLambda: @Composable RowScope.() -> Unit = { ProfileTopBarContent(this) }
    val screenLambda: @Composable () -> Unit = { ProfileScreenContent() }
    val surfaceLambda: @Composable () -> Unit = { ProfileSurfaceContent() }
}
