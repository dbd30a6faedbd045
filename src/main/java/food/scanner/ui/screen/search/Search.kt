/*
 * Builds the search tab: a two-page pager with a new-search page and a scan history page, under a
 * top bar holding the search field. SearchRoute collects the search results and the query from
 * SearchViewModel, and SearchScreen owns the pager, focus and keyboard state that it passes to
 * SearchBar. The query typed there goes back through setQuery, and the SearchState that results
 * decides what HistoryPage shows. History rows format their scan time with one SimpleDateFormat
 * shared by the list. Every tap navigates through the AppRoute callback, most of them with an
 * analytics event.
 */
package food.scanner.ui.screen.search

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.TrackEvent
import app.colors.midGray
import app.data.HistoryProduct
import food.scanner.R
import app.ui.components.Product
import app.utils.DateUtils
import analytics.events.AnalyticsEvent
import analytics.events.SearchEvent
import food.scanner.analytics.event.SearchResultEvent
import food.scanner.ui.AppRoute
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

@Composable
fun SearchRoute(
    navigate: (AppRoute) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED and resumes afterwards.
    val searchState by viewModel.searchResults.collectAsStateWithLifecycle()
    // The query is read back from the view model, so the field shows whatever setQuery last
    // stored, including the empty string after a clear.
    val queryValue by viewModel.queryFlow.collectAsStateWithLifecycle()

    // All state comes from the view model here, so SearchScreen receives only plain values and
    // callbacks.
    SearchScreen(
        modifier = modifier,
        navigate = navigate,
        uiState = searchState,
        onSearch = viewModel::setQuery,
        query = queryValue,
        logEvent = viewModel::logEvent,
    )
}

/**
 * Lays out the search bar, tabs and pager; the pager state is the one source for both the
 * highlighted tab and the page shown.
 */
@Composable
private fun SearchScreen(
    modifier: Modifier = Modifier,
    navigate: (AppRoute) -> Unit,
    uiState: SearchState,
    onSearch: (String) -> Unit,
    query: String,
    logEvent: (AnalyticsEvent) -> Unit,
) {
    // scrollToPage suspends, so tab clicks launch it in this scope, which is cancelled when
    // SearchScreen leaves the composition.
    val scope = rememberCoroutineScope()
    // The pager has exactly two pages. Page 0 is the new-search page and page 1 is history.
    // SearchTabs and the when below must keep the same count and order.
    val pagerState = rememberPagerState { 2 }
    // The focus flag is saveable, so it survives configuration changes such as rotation.
    var focusState by rememberSaveable { mutableStateOf(false) }
    // Remembered so SearchBar receives the same requester on every recomposition.
    val focusRequester = remember { FocusRequester() }
    // Null when no software keyboard controller is available; it is passed on to SearchBar
    // unchanged.
    val keyboardController = LocalSoftwareKeyboardController.current

    Scaffold { paddingValues ->
        Column(
            modifier = modifier.padding(paddingValues)
        ) {
            // The title is left empty because the search bar sits in the actions slot.
            TopAppBar(
                title = {},
                actions = {
                    SearchBar(
                        scope = scope,
                        pagerState = pagerState,
                        focusRequester = focusRequester,
                        keyboardController = keyboardController,
                        onClear = { onSearch("") },
                        query = query,
                        onQueryChange = onSearch,
                        focusState = focusState,
                        onFocusChange = { focusItem -> focusState = focusItem.isFocused },
                    )
                },
                elevation = 0.dp,
            )

            // The pager jumps to the tapped page without animating. The selected tab is read from
            // the pager's current page, so swiping also moves the tab highlight.
            SearchTabs(
                onTabClick = { page -> scope.launch { pagerState.scrollToPage(page) } },
                selectedTab = pagerState.currentPage,
            )

            // weight(1f) gives the pager all the height left under the bar and tabs. Pages are
            // composed as they come into view, so the history page and its events appear only once
            // that page starts to show.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
            ) { page ->
                when(page) {
                    // else stands for page 1, the history page.
                    0 -> NewSearchPage(navigate = navigate, logEvent = logEvent)
                    else -> HistoryPage(navigate = navigate, uiState = uiState, query = query, logEvent = logEvent)
                }
            }
        }
    }
}

/**
 * Offers two ways to find a product, the product search screen or the barcode scanner, and each
 * button logs its own SearchEvent after navigating.
 */
@Composable
private fun NewSearchPage(
    navigate: (AppRoute) -> Unit,
    modifier: Modifier = Modifier,
    logEvent: (AnalyticsEvent) -> Unit,
) {
    val onNewSearchClick: () -> Unit = {
        navigate(AppRoute.ProductSearchRoute)
        logEvent(SearchEvent.NewSearch())
    }

    // Same route and event as the scan button on the empty history page, so scans started from
    // either place are counted alike.
    val onSearchStart: () -> Unit = {
        navigate(AppRoute.HomeRoute.ScanRoute)
        logEvent(SearchEvent.Scan())
    }
    Column(
        verticalArrangement = Arrangement.Center,
        modifier = modifier
    ) {
        // Outlined in the secondary colour, unlike the filled scan button below; both buttons hold
        // only an image, with no text.
        OutlinedButton(
            onClick = onNewSearchClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(1.dp, MaterialTheme.colors.secondary),
            contentPadding = PaddingValues(16.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_search_bar_icon),
                contentDescription = null
            )
        }
        // The two dividers carry equal weight, so they split the width left beside the "or" label
        // evenly.
        Row(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Divider(modifier = Modifier.weight(1f), color = midGray)
            Text(
                modifier = Modifier.padding(horizontal = 6.dp),
                text = stringResource(id = R.string.or),
                color = midGray,
                style = MaterialTheme.typography.body2,
            )
            Divider(modifier = Modifier.weight(1f), color = midGray)
        }
        Button(
            onClick = onSearchStart,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            shape = RoundedCornerShape(16.dp),
            contentPadding = PaddingValues(16.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_scan_button),
                contentDescription = null
            )
        }
    }
}

/**
 * Chooses the history content from SearchState; query is used only in the not-found text. For
 * SuccessState the items are narrowed to HistoryProduct, so items of any other type are dropped,
 * and a list holding none renders as an empty list.
 */
@Composable
private fun HistoryPage(
    navigate: (AppRoute) -> Unit,
    uiState: SearchState,
    query: String,
    modifier: Modifier = Modifier,
    logEvent: (AnalyticsEvent) -> Unit,
) {
    // Logged once each time HistoryPage enters the composition, not on its recompositions.
    TrackEvent(SearchEvent.HistoryShown())
    // Wired to the empty-history prompt, whose button therefore opens the scanner.
    val onHistoryScanClick: () -> Unit = {
        navigate(AppRoute.HomeRoute.ScanRoute)
        logEvent(SearchEvent.Scan())
    }
    // The barcode becomes the argument of the product-info route.
    val onProductClick: (String) -> Unit = { productId -> navigate(AppRoute.ProductInfoRoute(productId)) }
    // While loading, the history page renders nothing.
    when (uiState) {
        is SearchState.LoadingState -> Unit
        is SearchState.BlankState -> {
            EmptyHistory(
                modifier = modifier.padding(horizontal = 32.dp),
                onClick = onHistoryScanClick,
            )
        }
        is SearchState.EmptyState -> {
            // The Column supplies the ColumnScope that weight needs.
            Column {
                // The padding is applied after weight, so it sits inside the weighted area.
                EmptySearch(query = query, modifier = modifier.weight(1f).padding(16.dp))
            }
        }
        is SearchState.SuccessState<*> -> HistoryList(
            onItemClick = onProductClick,
            modifier = modifier,
            products = uiState.items.filterIsInstance<HistoryProduct>()
        )
    }
}

/**
 * selectedTab must be 0 or 1, because the indicator indexes tabPositions, which holds one entry
 * per tab; a value of 2 would throw IndexOutOfBoundsException.
 */
@Composable
private fun SearchTabs(
    onTabClick: (page: Int) -> Unit,
    selectedTab: Int = 0,
) {
    // The empty divider removes the line under the row; the indicator and the selected tab's text
    // both use the secondary colour.
    TabRow(
        selectedTabIndex = selectedTab,
        backgroundColor = MaterialTheme.colors.background,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                color = MaterialTheme.colors.secondary,
            )
        },
        divider = {},
    ) {
        TextTab(
            title = R.string.new_search,
            selected = selectedTab == 0,
            onClick = { onTabClick(0) },
        )
        // Index 1 is history; its click scrolls the pager to page 1.
        TextTab(
            title = R.string.history,
            selected = selectedTab == 1,
            onClick = { onTabClick(1) },
        )
    }
}

/**
 * uppercase() uses the root locale, so the tab text is uppercased the same way whatever the device
 * language.
 */
@Composable
private fun TextTab(
    @StringRes title: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // TextTab is private and both calls leave enabled at true; unselected text is drawn in
    // onPrimary at 40% alpha.
    Tab(
        modifier = modifier,
        selected = selected,
        onClick = onClick,
        enabled = enabled,
        text = {
            Text(
                text = stringResource(id = title).uppercase(),
                color = if (selected) MaterialTheme.colors.secondary else MaterialTheme.colors.onPrimary.copy(alpha = 0.4f)
            )
        },
    )
}

/**
 * Prompt shown when history is empty; its button runs onClick, which HistoryPage wires to the
 * scanner.
 */
@Composable
private fun EmptyHistory(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Logged once each time EmptyHistory enters the composition, not on its recompositions.
    TrackEvent(SearchEvent.EmptyHistory())
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.history_empty_title),
            style = MaterialTheme.typography.h6,
        )
        Text(
            modifier = Modifier.padding(top = 8.dp),
            text = stringResource(id = R.string.history_empty_subtitle),
            style = MaterialTheme.typography.body2,
        )
        OutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp),
            onClick = onClick,
            shape = RoundedCornerShape(16.dp),
            border = BorderStroke(1.dp, MaterialTheme.colors.secondary),
            contentPadding = PaddingValues(16.dp),
        ) {
            Text(text = stringResource(id = R.string.new_search))
        }
    }
}

/**
 * Not-found view for a query; the title and message come from resources, and the message embeds
 * the query.
 */
@Composable
private fun EmptySearch(
    query: String,
    modifier: Modifier = Modifier,
) {
    // Logged once each time EmptySearch enters the composition, not on each query change that
    // still finds nothing.
    TrackEvent(SearchEvent.EmptySearch())
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_search_is_empty),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.history_not_found_tilte),
            style = MaterialTheme.typography.h6,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // stringResource formats the message with query as its only argument, so a query of "milk"
        // appears inside the text.
        Text(
            text = stringResource(id = R.string.history_not_found_message, query),
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * Shows the products in the order given; tapping a row passes its barcode to onItemClick.
 */
@Composable
private fun HistoryList(
    onItemClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    products: List<HistoryProduct>,
) {

    // One formatter is shared by every row in this list, so each row must set its own pattern
    // before formatting. Locale.US keeps the AM/PM marker in English whatever the device language.
    // "hh" is a 12-hour clock, from 01 to 12.
    val dateFormat = SimpleDateFormat("hh:mm aaa", Locale.US)

    // The formatter above is not remembered, so each recomposition of HistoryList builds a new
    // one, and all rows composed in that pass share it.
    LazyColumn(
        modifier = modifier,
    ) {
        // The index is ignored. A tap passes only the barcode to navigation.
        itemsIndexed(products) { _, product ->
            HistoryItem(
                product = product,
                modifier = Modifier.clickable { onItemClick(product.barcode) },
                dateFormat = dateFormat
            )
        }
    }
}

/**
 * Turns the scan date into a label, which is a time for today, the yesterday label, or else the
 * full date, and draws it with the product in the shared Product row.
 */
@Composable
fun HistoryItem(
    product: HistoryProduct,
    modifier: Modifier = Modifier,
    dateFormat: SimpleDateFormat,
) {
    // The shared formatter gets its pattern switched before each use
    val scannedTime = if (DateUtils.isToday(product.date)) {
        // This reset is required because an earlier row may have left the shared formatter on the
        // date-only pattern.
        dateFormat.applyPattern("hh:mm aaa")
        // A scan at 14:05 today gives "02:05 PM", placed into the today_time string.
        stringResource(id = R.string.today_time, dateFormat.format(product.date))
    } else if (DateUtils.isYesterday(product.date)) {
        // Yesterday's entries show only the label, with no time.
        stringResource(id = R.string.yesterday)
    } else {
        // Older entries show a dot-separated two-digit day, two-digit month and four-digit year,
        // with no time.
        dateFormat.applyPattern("dd.MM.yyyy")
        dateFormat.format(product.date)
    }
    // The brand becomes the subtitle and the computed label the description; a null image is
    // passed as an empty string.
    Product(
        modifier = modifier,
        title = product.name,
        subtitle = product.brand,
        imageUrl = product.image ?: "",
        description = scannedTime,
        score = product.score,
    )
}

/**
 * Unlike EmptySearch, it takes a title and message that are already resolved, and it logs a
 * SearchResultEvent rather than a SearchEvent.
 */
@Composable
fun SearchEmptyState(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
) {
    // Logged once each time this state enters the composition, not on its recompositions.
    TrackEvent(SearchResultEvent.EmptyStateShown())

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(id = R.drawable.not_found),
            contentDescription = null
        )

        // The bold title sits 16 dp below the image, and the message follows 8 dp below it.
        Text(
            text = title,
            modifier = Modifier.padding(top = 16.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )

        Text(
            text = message,
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.body2
        )
    }
}
