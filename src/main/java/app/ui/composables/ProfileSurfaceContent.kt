/*
 * Places the profile screen from ProfileSingletons.screenLambda inside a default Material Surface
 * with no modifier.
 */
package app.ui.composables

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object ProfileSurfaceContent {
    @Composable
    operator fun invoke() {
        content()
    }

    @Composable
    private fun content() {
        Surface(content = ProfileSingletons.screenLambda)
    }
}
