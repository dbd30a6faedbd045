/*
 * Builds the product search screen: a search top bar above a body chosen by ProductSearchState,
 * which is a loading indicator, a not-found message or a tappable product list. ProductSearchRoute
 * collects results and query from the view model, records a shown event and hands everything to
 * ProductSearch. Typed text stays local until the user submits. At that point search is called
 * with it, and the body is redrawn from whatever the results flow emits next. Tapping a product
 * navigates to its info route by barcode.
 */
package food.scanner.ui.screen.search.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.SearchTopAppBar
import app.ui.components.LoadingIndicator
import app.ui.components.Product
import food.scanner.R
import food.scanner.ui.AppRoute
import food.scanner.ui.screen.search.SearchEmptyState
import analytics.TrackEvent
import analytics.events.SearchEvent
import kotlinx.coroutines.android.awaitFrame

/**
 * Reads state and the initial query but does not own the results. The text, focus and keyboard
 * handling live here. Any state other than Loading, Empty and Success draws nothing under the bar.
 */
@Composable
fun ProductSearch(state: ProductSearchState,
                           query: String,
                           navigate: (AppRoute) -> Unit,
                           navigateUp: () -> Unit,
                           search: (String) -> Unit,
                           modifier: Modifier = Modifier) {
    // Seeded from query only once. Later emissions of query do not overwrite what the user has
    // typed.
    var searchQuery by remember { mutableStateOf(query) }
    // Remembered so one instance survives recomposition. The LaunchedEffect and SearchTopAppBar
    // must share this instance, or the focus request would not reach the field.
    val focusRequester = remember { FocusRequester() }
    // This is null when no software keyboard controller is available, hence the safe call in
    // onSearch.
    val keyboard = LocalSoftwareKeyboardController.current
    // Focus the search field after the next frame while the query is still empty
    LaunchedEffect(searchQuery) {
        // The effect restarts on every keystroke but does nothing unless the text is empty, so
        // clearing the field pulls focus back to it.
        if (searchQuery.isEmpty()) {
            // Waiting a frame lets the search field attach its FocusRequester first. Requesting
            // focus in the same composition pass would happen before the field is laid out.
            awaitFrame()
            focusRequester.requestFocus()
        }
    }
    // The body branches use weight(1f), so they take the height left under the top bar inside the
    // caller's modifier.
    Column(verticalArrangement = Arrangement.Top,
           horizontalAlignment = Alignment.CenterHorizontally,
           modifier = modifier) {
        // onQueryChange only updates the local text. No search runs until onSearch fires.
        SearchTopAppBar(query = searchQuery,
                        onBackClick = navigateUp,
                        onQueryChange = { value ->
                                  searchQuery = value
                              },
                        onSearch = {
                                     // Hiding the keyboard first leaves the results area
                                     // uncovered.
                                     keyboard?.hide()
                                     // Sends the locally edited text, not the query parameter.
                                     search(searchQuery)
                                 },
                        focusRequester = focusRequester)
        // Loading shows only the indicator under the bar. Unmatched states fall through to the
        // empty else branch.
        when (state) {
            is ProductSearchState.Loading -> LoadingIndicator()
            is ProductSearchState.Empty -> {
                // weight(1f) lets the message take the remaining height, and the 16dp padding sits
                // inside that area.
                SearchEmptyState(title = stringResource(R.string.search_not_found_title),
                             message = stringResource(R.string.search_not_found_message),
                             modifier = Modifier.weight(1.0f).padding(16.dp))
            }
            is ProductSearchState.Success -> {
                // Copied to a local val so that the null check below covers the same reference
                // that itemsIndexed and products.size then use.
                val products = state.products
                // A Success with a null or empty list renders nothing below the bar. Only the
                // Empty state shows the not-found message.
                if (!products.isNullOrEmpty()) {
                    // weight(1f) makes the list take the height left below the top bar, so it
                    // scrolls within that area.
                    LazyColumn(modifier = Modifier.weight(1.0f)) {
                        // itemsIndexed supplies the position used for the edge padding. No key is
                        // given, so items are identified by their position.
                        itemsIndexed(products) { index, item ->
                            Product(title = item.name,
                                        subtitle = item.brand,
                                        imageUrl = item.image ?: "",
                                        score = item.score,
                                        // Only the list ends get 8dp of extra spacing. With 3 items,
                                        // index 0 gets top 8dp and index 2 gets bottom 8dp. A single
                                        // item gets both.
                                        modifier = Modifier.padding(top = if (index == 0) 8.dp else 0.dp,
                                                                    bottom = if (index == products.size - 1) 8.dp else 0.dp)
                                            // This padding is applied before clickable, so the edge
                                            // spacing lies outside the tap area. The 16dp/8dp padding
                                            // below lies inside it.
                                            .clickable {
                                                // The route carries only item.barcode, not the other
                                                // fields of the item.
                                                navigate(AppRoute.ProductInfoRoute(item.barcode))
                                            }
                                            .padding(horizontal = 16.dp,
                                                     vertical = 8.dp))
                        }
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * Navigation entry point. By default it gets the view model through Hilt, and a caller can pass
 * model explicitly to replace that lookup.
 */
@Composable
fun ProductSearchRoute(navigate: (AppRoute) -> Unit,
                       navigateUp: () -> Unit,
                       model: ProductSearchViewModel = hiltViewModel()) {
    // Collection pauses while the lifecycle is below STARTED.
    val state by model.results.collectAsStateWithLifecycle()
    // The no-argument collectAsStateWithLifecycle is the StateFlow overload, so results and query
    // are read with their current values on the first frame.
    val query by model.query.collectAsStateWithLifecycle()
    // A new SearchProductShown is created each time this route recomposes. Nothing here
    // deduplicates repeated events.
    TrackEvent(SearchEvent.SearchProductShown())
    // model::search is a bound reference, so every submit goes to this same view model instance.
    ProductSearch(state = state,
                  query = query,
                  navigate = navigate,
                  navigateUp = navigateUp,
                  search = model::search,
                  modifier = Modifier.fillMaxWidth())
}
