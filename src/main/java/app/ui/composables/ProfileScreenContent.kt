package app.ui.composables

import androidx.compose.runtime.Composable
import analytics.events.AnalyticsEvent
import food.scanner.ui.AppRoute
import food.scanner.ui.screen.profile.ProfileScreen

internal object ProfileScreenContent {
    @Composable
    operator fun invoke() {
        content()
    }

    @Composable
    private fun content() {
        // Fixed to light theme with a scanner present; navigation and item clicks are ignored.
        ProfileScreen(
            navigateTo = ::onProfileItemClick,
            isDarkTheme = false,
            isScannerPresent = true,
            onItemClick = ::onProfileActionClick
        )
    }

    private fun onProfileItemClick(route: AppRoute) = Unit

    private fun onProfileActionClick(event: AnalyticsEvent) = Unit
}
