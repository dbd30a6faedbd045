/*
 * Builds the profile screen, a scrolling list of cards that navigate to app routes or open links,
 * with each click also sending an analytics event. ProfileRoute reads two visibility flags from
 * the Hilt-provided ProfileViewModel and passes plain booleans and logEvent to ProfileScreen,
 * which never touches the view model. The flags start false and are set later by the view model,
 * so the two conditional cards appear only on a later recomposition.
 */
package food.scanner.ui.screen.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.CardIconButton
import app.ui.composables.ProfileSingletons
import analytics.events.AnalyticsEvent
import analytics.events.PreferencesEvent
import food.scanner.ui.AppRoute
import app.inject.DrawableRes
import app.inject.StringRes
import analytics.TrackEvent

@Composable
fun ProfileRoute(
    navigate: (AppRoute) -> Unit,
    model: ProfileViewModel = hiltViewModel()
) {
    // remember keeps the view model's own MutableState object, not a copy of its value, so later
    // writes from the view model's coroutines are still seen.
    val exceptionsState = remember { model.exceptionsState }
    val preferencesState = remember { model.preferencesState }
    // Reading value during composition subscribes ProfileRoute to the state, so when a lookup
    // finishes and changes the flag, this function recomposes and passes the new boolean down.
    val showPreferences = isPreferencesShown(preferencesState)
    val showExceptions = isExceptionsShown(exceptionsState)

    ProfileScreen(
        navigate = navigate,
        showPreferences = showPreferences,
        showExceptions = showExceptions,
        logEvent = model::logEvent
    )
}

fun isPreferencesShown(preferencesState: MutableState<Boolean>) = preferencesState.value

fun isExceptionsShown(exceptionsState: MutableState<Boolean>) = exceptionsState.value

/**
 * The caller's modifier applies only to the outer column, and all side effects go through
 * navigate, logEvent and the URI handler.
 */
@Composable
fun ProfileScreen(
    navigate: (AppRoute) -> Unit,
    showPreferences: Boolean,
    showExceptions: Boolean,
    modifier: Modifier = Modifier,
    logEvent: (event: AnalyticsEvent) -> Unit
) {
    val scrollState = rememberScrollState()
    // This is read during composition because composition locals cannot be read inside the
    // non-composable click lambdas below.
    val uriHandler = LocalUriHandler.current
    TrackEvent(PreferencesEvent.ProfileShown())
    Scaffold {
        Column(
            modifier = modifier.padding(it)
        ) {
            TopAppBar(
                title = ProfileSingletons.topBarTitleLambda,
                actions = ProfileSingletons.topBarActionsLambda,
                elevation = 0.dp
            )
            // weight(1f) gives this column the height left under the top bar, so only the cards
            // scroll and the bar stays fixed.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(scrollState)
            ) {
                // This shadows the modifier parameter, so the cards get a fresh chain. With no
                // bottom padding, the gap between cards is each card's 16dp top padding.
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp, top = 16.dp, end = 16.dp
                    )
                // This card stays hidden while the tag count is unknown, zero or failed. For
                // example, a count of 3 sets the flag true and shows it.
                if (showPreferences) {
                    CardIconButton(
                        onClick = {
                            navigate(AppRoute.ProfileCategoryRoute(CategoryScreenState.PREFERENCES))
                            logEvent(PreferencesEvent.PreferencesClicked())
                        },
                        titleRes = StringRes.preferences,
                        iconRes = DrawableRes.ic_preferences,
                        modifier = modifier
                    )
                }
                if (showExceptions) {
                    CardIconButton(
                        onClick = {
                            navigate(AppRoute.ProfileCategoryRoute(CategoryScreenState.EXCEPTIONS))
                            logEvent(PreferencesEvent.ExceptionsClicked())
                        },
                        titleRes = StringRes.exceptions,
                        iconRes = DrawableRes.ic_alert,
                        modifier = modifier
                    )
                }
                CardIconButton(
                    onClick = {
                        navigate(AppRoute.FavoritesRoute)
                        logEvent(PreferencesEvent.FavoritesClicked())
                    },
                    titleRes = StringRes.favorites,
                    iconRes = DrawableRes.ic_favorite_added,
                    modifier = modifier
                )
                // stringResource is composable, so the link is resolved here and the click lambda
                // only captures the string.
                val touLink = stringResource(StringRes.tou_link)
                CardIconButton(
                    onClick = {
                        uriHandler.openUri(touLink)
                        logEvent(PreferencesEvent.ProfileTermsOfUseClicked())
                    },
                    titleRes = StringRes.terms_of_use,
                    iconRes = DrawableRes.ic_doc,
                    modifier = modifier
                )
                val ppLink = stringResource(StringRes.pp_link)
                CardIconButton(
                    onClick = {
                        uriHandler.openUri(ppLink)
                        logEvent(PreferencesEvent.ProfilePrivacyPolicyClicked())
                    },
                    titleRes = StringRes.privacy_policy,
                    iconRes = DrawableRes.ic_doc,
                    modifier = modifier
                )
            }
        }
    }
}
