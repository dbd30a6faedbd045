/*
 * Wraps the category screen in a full-width Material Surface, using the shared categoryLambda from
 * CategorySingletons as its content.
 */
package app.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object CategoryPreviewSurface {
    @Composable
    operator fun invoke() {
        content()
    }

    @Composable
    private fun content() {
        Surface(modifier = Modifier.fillMaxWidth(), content = CategorySingletons.categoryLambda)
    }
}
