package food.scanner.ui.screen.profile.exceptions

import food.scanner.ui.screen.profile.CategoryType

/**
 * Empty carries no lists. Success keeps organic and synthetic categories apart.
 */
internal sealed class ExceptionsUiState {
    internal object Empty: ExceptionsUiState()
    internal data class Success(
        val organic: List<CategoryType>,
        val synthetic: List<CategoryType>
    ) : ExceptionsUiState()
}
