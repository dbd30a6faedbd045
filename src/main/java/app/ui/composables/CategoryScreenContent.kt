/*
 * Shows CategoryMenu fixed to its PREFERENCES state, with every callback wired to a handler that
 * does nothing.
 */
package app.ui.composables

import androidx.compose.runtime.Composable
import analytics.events.AnalyticsEvent
import food.scanner.ui.screen.profile.CategoryMenu
import food.scanner.ui.screen.profile.CategoryScreenState
import food.scanner.ui.screen.profile.CategoryType

internal object CategoryScreenContent {
    @Composable
    operator fun invoke() {
        content()
    }

    @Composable
    private fun content() {
        CategoryMenu(
            navigate = ::onCategoryTypeSelected,
            navigateUp = ::noOpAction,
            categoryScreenState = CategoryScreenState.PREFERENCES,
            logEvent = ::onCategoryItemClick
        )
    }

    /**
     * The chosen CategoryType, the navigate-up request and each analytics event are all dropped,
     * so the menu triggers no navigation or logging.
     */
    private fun onCategoryTypeSelected(type: CategoryType) = Unit

    private fun noOpAction() = Unit

    private fun onCategoryItemClick(event: AnalyticsEvent) = Unit
}
