/*
 * Renders FiltersScreen with a fresh default FiltersUiState and callbacks that discard every
 * event.
 */
package app.filters

import androidx.compose.runtime.Composable
import food.scanner.ui.screen.recipes.filters.FiltersScreen

object FiltersSheetLambda {
    @Composable
    fun render() {
        FiltersScreen(
            FiltersUiState(),
            {},
            {},
            { _, _ -> },
        )
    }
}
