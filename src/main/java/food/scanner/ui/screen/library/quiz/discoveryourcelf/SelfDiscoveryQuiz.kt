/*
 * Shows a paged preference quiz and lets the user toggle chips on each page.
 * SelfDiscoveryQuizRoute collects the view model's state and passes its actions down.
 * SelfDiscoveryQuizScreen then shows a loading view, an error view with retry, or the quiz itself.
 * QuizContent keeps the page counter and the close-dialog flag, and QuizPager renders one page per
 * map key, advancing only through its forward button. Chip taps go back up to the view model as
 * (page, item) pairs, and the chips show whatever selection the next emitted state carries.
 */
package food.scanner.ui.screen.library.quiz.discoveryourcelf

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.dropUnlessResumed
import app.ui.components.AlertDialogButton
import app.ui.components.FsChip
import food.scanner.ui.screen.recipes.search.LoadingScreen
import food.scanner.ui.AppRoute
import uimodel.ExceptionUiModel
import uimodel.UiModel as Prefs
import food.scanner.ui.screen.product.details.ProductError
import food.scanner.ui.screen.profile.exceptions.ExpandedChipsContentQuiz as ExceptionChips
import food.scanner.ui.screen.profile.exceptions.ExpandableSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import food.scanner.R
import app.colors.Background
import app.colors.DialogBackground

/**
 * Connects the view model to the stateless screen. Retry calls fetchPreferences, and finishing the
 * quiz calls savePreferences before it navigates to the result route.
 */
@Composable
fun SelfDiscoveryQuizRoute(
    navigate: (navigationEvent: AppRoute) -> Unit,
    navigateUp: () -> Unit,
    model: SelfDiscoveryViewModel = hiltViewModel()
) {
    // Lifecycle-aware collection, so state is read only while the screen's lifecycle is at least
    // started.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // The screen itself calls no view model method. Every action reaches the model through these
    // lambdas.
    SelfDiscoveryQuizScreen(
        uiState = uiState,
        navigateUp = navigateUp,
        onItemClicked = model::toggleItem,
        // Only while the quiz is resumed: a second tap on the last page, once the result is on
        // its way, neither saves again nor opens a second result.
        onCompleteQuiz = dropUnlessResumed {
            // Saving is started before navigation, in this order, within the same resumed-only
            // callback.
            model.savePreferences()
            navigate(AppRoute.QuizResultRoute())
        },
        tryAgainAction = model::fetchPreferences
    )
}

@Composable
fun SelfDiscoveryQuizScreen(
    uiState: DiscoveryQuizState,
    navigateUp: () -> Unit,
    onItemClicked: (DiscoveryQuizPage, Prefs) -> Unit,
    onCompleteQuiz: () -> Unit,
    tryAgainAction: () -> Unit,
) {

    // Both error branches show the same retry button wired to tryAgainAction and differ only in
    // their texts. Only Success reaches the quiz UI.
    when (uiState) {
        is DiscoveryQuizState.Loading -> LoadingScreen()
        is DiscoveryQuizState.Failure -> ProductError(
            titleRes = R.string.no_internet_connection_title,
            messageRes = R.string.no_internet_connection_message_product_info,
            buttonRes = R.string.try_again,
            onButtonClick = tryAgainAction,
        )
        is DiscoveryQuizState.Success -> QuizContent(
            map = uiState.prefs,
            navigateUp = navigateUp,
            onItemClicked = onItemClicked,
            onCompleteQuiz = onCompleteQuiz
        )
        is DiscoveryQuizState.UnknownError -> ProductError(
            titleRes = R.string.unknown_error_title,
            messageRes = R.string.unknown_error_message,
            buttonRes = R.string.try_again,
            onButtonClick = tryAgainAction,
        )
    }

}

/**
 * Renders one page's preferences as centred, wrapping chips. A chip looks selected only through
 * its item's isSelected flag, so a tap changes its look only after the model emits updated state.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ChipsContent(
    modifier: Modifier,
    map: Map<DiscoveryQuizPage, List<Prefs>>,
    page: DiscoveryQuizPage,
    onItemClicked: (DiscoveryQuizPage, Prefs) -> Unit,
    state: ScrollState = rememberScrollState()
) {
    // The caller's modifier is applied both to this column and to the inner row.
    Column(
        modifier = modifier
            .fillMaxSize()
        , verticalArrangement = Arrangement.Top
    ) {
        // The row scrolls vertically on its own. Its 48 dp vertical padding leaves room under the
        // two fade overlays drawn by QuizPager.
        FlowRow(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(state)
                .padding(vertical = 48.dp),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center
        ) {
            // A page with no entry in the map renders an empty row rather than failing.
            map[page]?.forEach {
                // The click hands back both the page and the tapped item, so the model can tell
                // which page's list to update.
                FsChip(
                    selected = it.isSelected,
                    text = it.name,
                    onClick = { onItemClicked(page, it) },
                    modifier = Modifier.padding(start = 6.dp, end = 6.dp)
                )
            }
        }
    }
}

/**
 * A two-button dialog whose texts all come from string resources. Confirm and dismiss run the
 * caller's lambdas, and the dialog does nothing to close itself.
 */
@Composable
fun CloseQuizDialog(
    @StringRes titleRes: Int,
    @StringRes confirmRes: Int,
    @StringRes dismissRes: Int,
    onConfirmButtonClick: () -> Unit,
    onDismissButtonClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) = AlertDialog(
    text = {
        Text(
            text = stringResource(id = titleRes),
            color = Color.White
        )
    },
    confirmButton = { AlertDialogButton(onConfirmButtonClick, confirmRes) },
    dismissButton = { AlertDialogButton(onDismissButtonClick, dismissRes) },
    onDismissRequest = onDismissRequest,
    modifier = modifier,
    shape = RoundedCornerShape(4.dp),
    backgroundColor = DialogBackground,
)

/**
 * Renders the exception page as two collapsible groups instead of a flat chip row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ExpandedChips(
    map: Map<DiscoveryQuizPage, List<Prefs>>,
    page: DiscoveryQuizPage,
    onItemClicked: (DiscoveryQuizPage, Prefs) -> Unit,
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState()
) {
    // Every entry on this page must be an ExceptionUiModel, or the cast throws during composition.
    // A missing page key leaves exceptions null.
    val exceptions = map[page]?.map { it as ExceptionUiModel }
    Column(modifier = modifier.fillMaxSize()) {
        // weight(1f) lets the scrolling row take whatever height the column has left.
        FlowRow(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(state)
                .padding(vertical = 48.dp),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center
        ) {
            // Only entries whose type is exactly "synthetic" or "organic" appear in a section;
            // any other category is shown in neither. A missing page key gives two empty sections.
            ExpandableSection(stringResource(id = R.string.exception_category_synthetic)) { expanded ->
                ExceptionChips(
                    expanded,
                    exceptions?.filter { it.type == "synthetic" } ?: emptyList(),
                    { prefs -> onItemClicked(page, prefs) }
                )
            }
            // Taps in both sections report the same page, so the model sees one list regardless of
            // category.
            ExpandableSection(stringResource(id = R.string.exception_category_organic)) { expanded ->
                ExceptionChips(
                    expanded,
                    exceptions?.filter { it.type == "organic" } ?: emptyList(),
                    { prefs -> onItemClicked(page, prefs) }
                )
            }
        }
    }
}

/**
 * Hosts the quiz in a scaffold with a page counter and a close button that asks for confirmation
 * before leaving.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun QuizContent(
    map: Map<DiscoveryQuizPage, List<Prefs>>,
    navigateUp: () -> Unit,
    onItemClicked: (DiscoveryQuizPage, Prefs) -> Unit,
    onCompleteQuiz: () -> Unit,
) {

    // A one-based counter that is display-only. It is updated just by QuizPager's callback and is
    // not read back from the pager state.
    var pageNumber by remember { mutableIntStateOf(1) }
    // Both remembered values are dropped when the state leaves Success, so a later Success starts
    // again at page 1 with the dialog closed.
    var closeDialogOpen by remember { mutableStateOf(false) }

    Scaffold(
        modifier = Modifier.background(Background),
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.quiz_page_counter, pageNumber, 4),
                        style = MaterialTheme.typography.subtitle2
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { closeDialogOpen = true }) {
                        // The icon has no content description, so screen readers get no label for
                        // the close action.
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null
                        )
                    }
                },
                backgroundColor = Color.Transparent,
                elevation = 0.dp
            )
        },
        drawerElevation = 0.dp
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // Page changes come back through onCurrentPageChanged, which keeps the title counter
            // in step with the pager.
            QuizPager(
                uiState = map,
                onCompleteQuiz = onCompleteQuiz,
                onCurrentPageChanged = { pageNumber = it },
                onItemClicked = onItemClicked,
            )
        }
        // The dialog is drawn inside the scaffold content only while the flag is set.
        if (closeDialogOpen) {
            // onDismissRequest does nothing, so tapping outside the dialog or pressing back leaves
            // it open. Only the two buttons clear the flag, and only confirm leaves the screen.
            CloseQuizDialog(
                titleRes = R.string.quiz_discover_close_dialog_text,
                confirmRes = R.string.back,
                dismissRes = R.string.cancel,
                onConfirmButtonClick = {
                    closeDialogOpen = false
                    navigateUp()
                },
                onDismissButtonClick = { closeDialogOpen = false },
                onDismissRequest = {}
            )
        }
    }
}

/**
 * The pager's page count comes from the enum's size, while the pages' contents come from the map's
 * keys.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun QuizPager(
    modifier: Modifier = Modifier,
    uiState: Map<DiscoveryQuizPage, List<Prefs>>,
    onCompleteQuiz: () -> Unit,
    onCurrentPageChanged: (Int) -> Unit,
    onItemClicked: (DiscoveryQuizPage, Prefs) -> Unit,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    // The state is remembered before the empty check, so it survives while the map is briefly
    // empty.
    val state = rememberPagerState { DiscoveryQuizPage.values().size }
    // With no keys the function draws nothing at all, not even the forward button.
    if(uiState.keys.isEmpty()) return
    Box(modifier = modifier) {
        // Swiping is off, so the forward button is the only way pages change. That is also why the
        // counter, updated only from the button, stays correct.
        HorizontalPager(
            state = state,
            modifier = Modifier
                .fillMaxHeight()
                .padding(bottom = 80.dp)
                .background(Background),
            userScrollEnabled = false,
        ) { index ->
            // The pager index is used to pick a key from the map's iteration order, so the map
            // must hold one entry per page, in page order. Each composed page renders its own key.
            val page = uiState.keys.toList()[index]
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 32.dp)
                    .background(Background),
            ) {
                // Each page's heading comes from its enum entry's string resource.
                Text(
                    text = stringResource(id = page.titleRes),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 40.sp,
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Background)
                ) {
                    // EXCEPTION_NON_FOOD is the only page rendered with category sections. Every
                    // other page gets a flat chip row.
                    if (page != DiscoveryQuizPage.EXCEPTION_NON_FOOD) {
                        ChipsContent(
                            modifier = Modifier.matchParentSize(),
                            map = uiState,
                            page = page,
                            onItemClicked = onItemClicked,
                        )
                    } else {
                        ExpandedChips(
                            map = uiState,
                            page = page,
                            onItemClicked = onItemClicked,
                            modifier = Modifier.matchParentSize()
                        )
                    }
                    // Fades the chips out under the top edge
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .background(
                                Brush.verticalGradient(
                                    colors = listOf(Background, Color.Black.copy(alpha = 0f)),
                                    startY = 0f,
                                    endY = Float.POSITIVE_INFINITY
                                )
                            )
                            .align(Alignment.TopCenter)
                    )
                    // Fades the chips out above the bottom edge
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .background(
                                Brush.verticalGradient(
                                    colors = listOf(Background, Color.Black.copy(alpha = 0f)),
                                    startY = Float.POSITIVE_INFINITY,
                                    endY = 0f
                                )
                            )
                            .align(Alignment.BottomCenter)
                    )
                }
            }
        }
        // Each tap launches a coroutine in the remembered scope, so the page animation does not
        // block the click handler.
        Button(
            onClick = {
                scope.launch {
                    // No forward scroll means the last page is showing, so the tap completes the
                    // quiz instead of moving on.
                    if (!state.canScrollForward) {
                        onCompleteQuiz()
                    } else {
                        // The call suspends until the animation ends, so by the next line
                        // currentPage already holds the new index.
                        state.animateScrollToPage(state.currentPage + 1)
                        // currentPage is zero-based and the counter is one-based. Moving from
                        // index 0 to index 1 reports 1 + 1 = 2, matching "page 2".
                        onCurrentPageChanged(state.currentPage + 1)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 32.dp)
                .padding(top = 38.dp, bottom = 24.dp),
            contentPadding = PaddingValues(16.dp)
        ) {
            // Every page shows the same arrow, including the last one, where a tap finishes the
            // quiz.
            Icon(
                imageVector = Icons.Filled.ArrowForward,
                contentDescription = null
            )
        }
    }

}
