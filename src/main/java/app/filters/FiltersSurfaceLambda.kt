/*
 * Wraps the shared sheet lambda from FiltersSingletons in a Material Surface.
 */
package app.filters

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

object FiltersSurfaceLambda {
    @Composable
    fun render() {
        Surface(content = FiltersSingletons.getSheetLambda())
    }
}
