/*
 * Groups small composable entry points, each an object with a Content function, plus lambdas that
 * call them. The surface entry nests the exceptions screen through screenLambda, so a caller can
 * render the screen alone or inside a full-width Surface.
 */
package food.scanner.ui.screen.profile.exceptions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import food.scanner.ui.screen.profile.CategoryType
import icons.IconThemes
import resources.StringResources
import vectors.IconResources

internal object ExceptionsComposables {

    internal object ExceptionsScreenComposable {
        @Composable
        internal fun Content() {
            // Renders the exception detail with fixed inputs: the Empty state, saving switched
            // off, and this object's handlers.
            ExceptionDetail(
                exceptionDetailState = ExceptionDetailState.Empty,
                onOrganicChange = ::onOrganicChange,
                onSyntheticChange = ::onSyntheticChange,
                isSaving = false,
                onDismiss = ::onDismiss,
            )
        }

        private fun onOrganicChange(organic: List<CategoryType>) {
        }

        private fun onSyntheticChange(synthetic: List<CategoryType>) {
        }

        private fun onDismiss() {
        }
    }

    internal object SurfaceComposable {
        @Composable
        internal fun Content() {
            // screenLambda is read when Content runs, so the Surface hosts
            // ExceptionsScreenComposable's output.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                content = screenLambda
            )
        }
    }

    internal object CategoryTextComposable {
        @Composable
        internal fun Content() {
            // Shows the FOOD category's title, resolved from its titleRes through StringResources.
            Text(StringResources.getString(CategoryType.FOOD.titleRes))
        }
    }

    internal object IconComposable {
        @Composable
        internal fun Content() {
            // With a null contentDescription, accessibility services give this icon no label.
            Icon(imageVector = IconResources.getIcon(IconThemes.defaultTheme), contentDescription = null)
        }
    }

    /**
     * Each lambda defers to its object's Content, so callers can pass a screen around as a
     * composable value.
     */
    internal val screenLambda = @Composable { ExceptionsScreenComposable.Content() }
    internal val surfaceLambda = @Composable { SurfaceComposable.Content() }
    internal val categoryTextLambda = @Composable { CategoryTextComposable.Content() }
    internal val iconLambda = @Composable { IconComposable.Content() }
}
