/*
 * Renders the favorites screen. FavoritesRoute reads the view model's state and query and passes
 * them, with the navigation callbacks, to Favorites, which holds no list data of its own.
 * Favorites switches its top bar between a title bar and a search bar and keeps the open flag
 * itself, while the query text lives in the view model and returns through onSearch. The body
 * picks one of four layouts from the state variant: an empty message, a clickable product list, a
 * blank loading body, or a no-results message that repeats the query. Tapping a product opens its
 * info route by barcode.
 */
package food.scanner.ui.screen.profile.favorites

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import analytics.TrackEvent
import analytics.events.PreferencesEvent
import app.inject.DrawableRes
import app.inject.StringRes
import app.ui.components.Product
import app.ui.components.SearchTopAppBar
import food.scanner.ui.AppRoute
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch

/**
 * The caller owns both query and uiState, so this composable only forwards edits through onSearch
 * and shows whatever state comes back.
 */
@Composable
fun Favorites(
    navigate: (AppRoute) -> Unit,
    navigateUp: () -> Unit,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier,
    query: String,
    uiState: FavoritesState,
) {

    // rememberSaveable keeps the search bar open across configuration changes. Plain remember
    // would drop back to the title bar while the view model still holds a non-empty query.
    val isSearchOpen = rememberSaveable { mutableStateOf(false) }
    // This scope belongs to this composition, so a pending focus request is cancelled if the
    // screen leaves composition first.
    val coroutineScope = rememberCoroutineScope()
    // The search bar and the search button share one FocusRequester, and remember keeps that same
    // instance across recompositions, so the focus request reaches the bar's field.
    val focusRequester = remember { FocusRequester() }
    // The controller can be null, which is why hiding the keyboard uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    Scaffold(
        topBar = {
            if (isSearchOpen.value) {
                // Every keystroke goes straight to onSearch, so filtering is live. Back closes the
                // bar and sends an empty query, which puts the unfiltered state back. The keyboard
                // search action only hides the keyboard.
                SearchTopAppBar(
                    query = query,
                    onQueryChange = { onSearch(it) },
                    onBackClick = {
                        isSearchOpen.value = false
                        onSearch("")
                    },
                    focusRequester = focusRequester,
                    onSearch = {
                        keyboardController?.hide()
                    }
                )
            } else {
                TopAppBar(
                    title = {
                        FavoritesComposables.favoritesTitle()
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = navigateUp
                        ) {
                            FavoritesComposables.backIcon()
                        }
                    },
                    actions = {
                        IconButton(
                            onClick = {
                                isSearchOpen.value = true
                                coroutineScope.launch {
                                    // Wait a frame so the search bar exists before it takes focus
                                    awaitFrame()
                                    focusRequester.requestFocus()
                                }
                            }
                        ) {
                            FavoritesComposables.searchIcon()
                        }
                    },
                    elevation = 0.dp,
                )
            }
        },
        content = {
            Column(
                modifier = modifier.padding(
                    paddingValues = it
                ),
                verticalArrangement = Arrangement.Top
            ) {
                // A LoadingState draws nothing, so only the top bar shows until the state changes.
                when (uiState) {
                    is FavoritesState.NoFavoritesState -> {
                        // A failed load shows the same copy as an empty favorites list and is
                        // reported as the same empty-favorites event.
                        TrackEvent(PreferencesEvent.FavoritesEmptyShown())
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = stringResource(StringRes.favorites_is_empty_title),
                                style = MaterialTheme.typography.h6
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = stringResource(StringRes.favorites_is_empty_body),
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }

                    is FavoritesState.FavoritesListState -> {
                        val favorites = uiState.favorites
                        // weight(1f) gives the list the rest of the Column's height, so it scrolls
                        // inside the area below the top bar.
                        LazyColumn(modifier = Modifier.weight(1f)) {
                            // The outer padding adds 8dp above the first item and below the last
                            // one. With three items, index 0 gets top 8, index 2 gets bottom 8,
                            // and index 1 gets neither. A single item gets both. Because that
                            // padding sits before clickable, it stays outside the tap area, while
                            // the later 16/8dp padding lies inside it.
                            itemsIndexed(
                                items = favorites
                            ) { index, favoriteProduct ->
                                Product(
                                    modifier = Modifier
                                        .padding(
                                            top = if (index == 0) 8.dp else 0.dp,
                                            bottom = if (index == favorites.size - 1) 8.dp else 0.dp
                                        )
                                        .clickable {
                                            // Only the barcode goes into the route, so the info
                                            // screen must find the product from that alone.
                                            navigate.invoke(AppRoute.ProductInfoRoute(favoriteProduct.barcode))
                                        }
                                        .padding(horizontal = 16.dp, vertical = 8.dp),
                                    imageUrl = favoriteProduct.image ?: "",
                                    title = favoriteProduct.name,
                                    subtitle = favoriteProduct.brand,
                                    score = favoriteProduct.score
                                )
                            }
                        }
                    }

                    is FavoritesState.LoadingState -> {}

                    is FavoritesState.SearchEmptyState -> {
                        // A search with no matches is reported as its own event, separate from the
                        // empty-favorites event.
                        TrackEvent(PreferencesEvent.FavoritesSearchEmptyShown())
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(DrawableRes.ic_search_is_empty),
                                contentDescription = null
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = stringResource(StringRes.favorites_search_is_empty_title),
                                style = MaterialTheme.typography.h6
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            // The query is passed as a format argument, so the message repeats the
                            // text the user searched for.
                            Text(
                                text = stringResource(StringRes.favorites_search_is_empty_body, query),
                                style = MaterialTheme.typography.body2
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Connects the Hilt view model to Favorites. Favorites' modifier is left at its default here.
 */
@Composable
fun FavoritesRoute(
    navigate: (AppRoute) -> Unit,
    navigateUp: () -> Unit,
    model: FavoritesViewModel = hiltViewModel()
) {
    // Reading through the delegate means that when the view model's Compose state changes, this
    // route recomposes with the new variant.
    val uiState by model.uiState
    // Collection pauses while the lifecycle is below STARTED, so the query still updates only
    // while the screen is visible.
    val query by model.query.collectAsStateWithLifecycle()

    // This event is sent from the route's own composition, whichever body Favorites shows.
    TrackEvent(PreferencesEvent.FavoritesShown())

    Favorites(
        navigate = navigate,
        navigateUp = navigateUp,
        onSearch = model::updateQuery,
        query = query,
        uiState = uiState
    )
}
