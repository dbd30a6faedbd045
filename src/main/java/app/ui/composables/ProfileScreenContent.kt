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
        // Fixed to the exceptions card without the preferences card; navigation and item clicks are ignored.
        ProfileScreen(
            navigate = ::onProfileItemClick,
            showPreferences = false,
            showExceptions = true,
            logEvent = ::onProfileActionClick
        )
    }

    private fun onProfileItemClick(route: AppRoute) = Unit

    private fun onProfileActionClick(event: AnalyticsEvent) = Unit
}
