/*
 * Two food exceptions screen states: a single Loading object, and Loaded holding the exception
 * models to draw.
 */
package food.scanner.ui.screen.profile.exceptions

import uimodel.ExceptionUiModel

/**
 * The food exceptions screen: Loading until the first list arrives, then Loaded.
 */
sealed class ExceptionsState {
    object Loading : ExceptionsState()
    data class Loaded(val exceptions: List<ExceptionUiModel>) : ExceptionsState()
}
