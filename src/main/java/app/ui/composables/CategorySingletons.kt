/*
 * Keeps the Category composables as shared lambda values, and CategoryPreviewSurface takes
 * categoryLambda from here.
 */
package app.ui.composables

import androidx.compose.runtime.Composable

internal object CategorySingletons {
    val iconLambda: @Composable () -> Unit = { CategoryIconContent() }
    val categoryLambda: @Composable () -> Unit = { CategoryScreenContent() }
    val previewLambda: @Composable () -> Unit = { CategoryPreviewSurface() }
}
