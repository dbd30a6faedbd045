/*
 * Lets the user pick the food or non-food category for either preferences or exceptions.
 * CategoryRoute builds one stable logging lambda from LogAnalyticsViewModel and passes it to
 * CategoryMenu. CategoryMenu records a shown event for its screen state, titles the bar from that
 * state and offers two buttons. Each button goes through selectFoodCategory or
 * selectNonFoodCategory, which navigate first and then log a click event chosen by the same state.
 * The state therefore changes only the title and the analytics events; both states show the same
 * two categories.
 */
package food.scanner.ui.screen.profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import analytics.TrackEvent
import app.inject.StringRes
import app.ui.components.CardTextButton
import app.ui.composables.LogAnalyticsViewModel
import analytics.events.AnalyticsEvent
import analytics.events.PreferencesEvent

/**
 * Category selection screen. User can choose category for preferences / exception to view.
 *
 * @param navigate Navigate to relevant category. [CategoryType.FOOD] or [CategoryType.NON_FOOD].
 * @param navigateUp Navigate back.
 * @param categoryScreenState Which type of preference navigating to.
 * @param logEvent Log analytics event.
 */
@Composable
fun CategoryMenu(
    navigate: (CategoryType) -> Unit,
    navigateUp: () -> Unit,
    categoryScreenState: CategoryScreenState,
    modifier: Modifier = Modifier,
    logEvent: (AnalyticsEvent) -> Unit,
) {
    // Created outside the Scaffold so the scroll position is held by this composable and survives
    // recomposition of the Scaffold content.
    val scroll: ScrollState = rememberScrollState()

    // Log preference screen navigation.
    if (categoryScreenState == CategoryScreenState.PREFERENCES) {
        // Every state other than PREFERENCES logs the exceptions event, so a new
        // CategoryScreenState value would be reported as exceptions shown.
        TrackEvent(PreferencesEvent.PreferencesShown())
    } else TrackEvent(PreferencesEvent.ExceptionsShown())

    // The title is resolved from categoryScreenState.titleRes, so PREFERENCES and EXCEPTIONS
    // differ here only by text. The caller's modifier goes to the content column inside the
    // Scaffold, not to the Scaffold itself, and is followed by the Scaffold's content padding so
    // nothing sits under the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(categoryScreenState.titleRes)
                    )
                },
                navigationIcon = {
                    IconButton(onClick = navigateUp) {
                        // The back arrow's click is handled by IconButton and calls navigateUp,
                        // with no analytics event logged.
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null
                        )
                    }
                },
                elevation = 0.dp,
            )
        },
        content = { contentPadding ->
            Column(
                modifier = modifier
                    .padding(contentPadding),
            ) {
                // weight(1f) gives this column the height left in the parent, so verticalScroll
                // gets a bounded height and scrolls when the buttons do not fit.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scroll)
                ) {
                    // Both buttons pass the same screen state, so each click is logged as either a
                    // preferences or an exceptions click, never both.
                    CardTextButton(
                        onClick = {
                            selectFoodCategory(
                                navigate = navigate,
                                state = categoryScreenState,
                                logEvent = logEvent
                            )
                        },
                        text = stringResource(StringRes.category_food_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    )
                    // Same padding as the food button, so its 16 dp top padding is also the gap
                    // between the two cards.
                    CardTextButton(
                        onClick = {
                            selectNonFoodCategory(
                                navigate = navigate,
                                state = categoryScreenState,
                                logEvent = logEvent
                            )
                        },
                        text = stringResource(StringRes.category_non_food_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    )
                }
            }
        }
    )
}

/**
 * Selects the food category and logs the click.
 *
 * @param navigate Navigate to relevant category. [CategoryType.FOOD] or [CategoryType.NON_FOOD].
 * @param state Which type of preference navigating to.
 * @param logEvent Log analytics event.
 */
private fun selectFoodCategory(
    navigate: (CategoryType) -> Unit,
    state: CategoryScreenState,
    logEvent: (AnalyticsEvent) -> Unit,
) {
    // Navigation is requested before the click is logged. The "food" label is the analytics value
    // and matches the "non_food" label used for the other category.
    navigate(CategoryType.FOOD)
    // As on screen entry, any state other than PREFERENCES is logged as an exceptions click.
    if (state == CategoryScreenState.PREFERENCES) {
        // The label string is the only difference from the events sent by selectNonFoodCategory.
        logEvent(PreferencesEvent.PreferencesCategoryClicked("food"))
    } else logEvent(PreferencesEvent.ExceptionsCategoryClicked("food"))
}

/**
 * Selects the non-food category and logs the click.
 *
 * @param navigate Navigate to relevant category. [CategoryType.FOOD] or [CategoryType.NON_FOOD].
 * @param state Which type of preference navigating to.
 * @param logEvent Log analytics event.
 */
private fun selectNonFoodCategory(
    navigate: (CategoryType) -> Unit,
    state: CategoryScreenState,
    logEvent: (AnalyticsEvent) -> Unit,
) {
    // Mirrors selectFoodCategory with CategoryType.NON_FOOD: navigation is requested first, then
    // the click is logged.
    navigate(CategoryType.NON_FOOD)
    // EXCEPTIONS, or any other non-PREFERENCES state, falls to the else branch and sends
    // ExceptionsCategoryClicked("non_food").
    if (state == CategoryScreenState.PREFERENCES) {
        // The "food" and "non_food" labels are the only values these click events carry from this
        // screen.
        logEvent(PreferencesEvent.PreferencesCategoryClicked("non_food"))
    } else logEvent(PreferencesEvent.ExceptionsCategoryClicked("non_food"))
}

/**
 * Category menu route.
 *
 * @param navigate Navigate to relevant category. [CategoryType.FOOD] or [CategoryType.NON_FOOD].
 * @param navigateUp Navigate back.
 * @param categoryScreenState Which type of preference navigating to.
 * @param viewModel View model for analytics events.
 */
@Composable
fun CategoryRoute(
    navigate: (CategoryType) -> Unit,
    navigateUp: () -> Unit,
    categoryScreenState: CategoryScreenState,
    viewModel: LogAnalyticsViewModel = hiltViewModel(),
) {
    // Keyed on viewModel, so the same lambda instance is passed on every recomposition and a new
    // one is made only when the view model changes.
    val logEvent: (AnalyticsEvent) -> Unit = remember(viewModel) {
        { event: AnalyticsEvent ->
            viewModel.logEvent(event)
        }
    }

    // modifier is left at its default, so the route adds no outer layout changes.
    CategoryMenu(
        navigate = navigate,
        navigateUp = navigateUp,
        categoryScreenState = categoryScreenState,
        logEvent = logEvent
    )
}
