/*
 * Models the exceptions screen as either no data or loaded organic and synthetic exception lists.
 */
package food.scanner.ui.screen.profile.exceptions

import uimodel.ExceptionUiModel

sealed class ExceptionsUiState {
    object Empty: ExceptionsUiState()
    data class Success(
        val organic: List<ExceptionUiModel>,
        val synthetic: List<ExceptionUiModel>
    ) : ExceptionsUiState()
}
