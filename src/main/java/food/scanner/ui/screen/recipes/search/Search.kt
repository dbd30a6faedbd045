/*
 * Draws the recipe search screen: a top search bar whose text lives in local state, and a body
 * picked from the current SearchState. RecipeSearchRoute collects the state and query flows from
 * the view model and hands them to RecipeSearchScreen. Typing only edits the local text;
 * submitting hides the keyboard and passes that text to the view model's onQueryChanged. Tapping a
 * recipe first stores it in the shared info view model and then navigates to the recipe route. The
 * loading state shows twenty shimmering placeholder rows, success and fallback states show recipe
 * lists, and the two failure states show centered error text.
 */
package food.scanner.ui.screen.recipes.search

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.colors.Colors
import app.ui.components.SearchTopAppBar
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import food.scanner.R
import food.scanner.ui.AppRoute
import app.recipe.RecipeUiModel
import food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel
import food.scanner.ui.screen.recipes.recipelist.RecipeItem
import kotlinx.coroutines.android.awaitFrame
import logging.Logger

@Composable
fun RecipeSearchScreen(
    uiState: SearchState,
    navigateUp: () -> Unit,
    query: String,
    search: (query: String) -> Unit,
    onClick: (recipe: RecipeUiModel) -> Unit,
    onFavoriteClicked: (RecipeUiModel) -> Unit
) {
    // Created once with no key, so the text comes from the query parameter only on first
    // composition. Later query values do not overwrite what the user is typing.
    val searchQuery = remember {
        mutableStateOf(query)
    }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // A single shimmer, remembered here and handed to LoadingScreen, drives every placeholder row.
    // Each cycle waits 300 ms, sweeps linearly for 800 ms, then restarts from the beginning.
    val shimmerInstance = rememberShimmer(
        shimmerBounds = ShimmerBounds.Window,
        theme = defaultShimmerTheme.copy(
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 800, delayMillis = 300, easing = LinearEasing),
                repeatMode = RepeatMode.Restart,
            )
        )
    )
    // Keyed on the text, so the effect runs again on every edit. It requests focus only when the
    // field is empty, which covers opening with an empty query and clearing the field.
    LaunchedEffect(searchQuery.value) {
        if (searchQuery.value.isEmpty()) {
            // Wait one frame so the search field is attached before requesting focus
            awaitFrame()
            focusRequester.requestFocus()
        }
    }
    // The search runs only from onSearch, using the field's text at that moment. The keyboard is
    // hidden first so results are not covered.
    Scaffold(
        topBar = {
            SearchTopAppBar(
                query = searchQuery.value,
                onBackClick = navigateUp,
                onQueryChange = { searchQuery.value = it },
                onSearch = {
                    keyboardController?.hide()
                    search(searchQuery.value)
                },
                focusRequester = focusRequester
            )
        },
    ) { paddingValues ->
        Logger.log("Ui State -> ${uiState::class.java.name}")
        // Scaffold padding keeps the body below the top bar.
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Any state not matched by the branches below leaves the column empty.
            when (uiState) {
                is SearchState.Loading -> {
                    LoadingScreen(shimmerInstance = shimmerInstance)
                }

                is SearchState.Success -> {
                    RecipeList(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        recipes = uiState.recipes,
                        titleRes = R.string.search_result,
                        onClick = onClick,
                        onFavoriteClicked = onFavoriteClicked,
                    )
                }

                is SearchState.PopularRecipesFallback -> {
                    // This uses the live field text rather than the query parameter. If the user
                    // edits after submitting, the message shows the new text, not the one that was
                    // searched.
                    val query = searchQuery.value
                    val list = uiState.popularRecipes
                    EmptySearchResult(query, list, onClick, onFavoriteClicked)
                }

                is SearchState.Failed -> {
                    // Failed and Error differ only in the string resources they show: connection
                    // strings here, unknown-error strings below.
                    RecipeError(
                        titleRes = R.string.no_internet_connection_title,
                        messageRes = R.string.no_internet_connection_message_product_info,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                is SearchState.Error -> {
                    RecipeError(
                        titleRes = R.string.unknown_error_title,
                        messageRes = R.string.unknown_error_message,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Draws a placeholder row from gray blocks: an 88dp rounded square, a 24dp bar ending 32dp before
 * the edge, and two 24dp-high pills 80dp and 60dp wide. The caller adds the shimmer through the
 * modifier.
 */
@Composable
private fun ShimmerItem(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(88.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Colors.gray)
        )
        // Weight 1 gives this column all the width left after the square and the 16dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 32.dp)
                    .height(24.dp)
                    .background(Colors.gray),
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .width(80.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Colors.gray)
                )
                Box(
                    modifier = Modifier
                        .height(24.dp)
                        .width(60.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Colors.gray)
                )
            }
        }
    }
}

/**
 * Shows an icon and a bold line built from the search_recipe_empty string, with the query passed
 * as its format argument.
 */
@Composable
fun EmptySearch(query: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_search_is_empty),
            contentDescription = null,
            modifier = Modifier.size(72.dp)
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.search_recipe_empty, query),
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Puts the empty-search message at the top of a lazy list, followed by the popular recipes. With
 * an empty list only the spacers and the message appear. The 8dp spacers add to the 16dp item
 * spacing around the message.
 */
@Composable
private fun EmptySearchResult(
    query: String, list: List<RecipeUiModel>, onClick: (RecipeUiModel) -> Unit,
    onFavoriteClicked: (RecipeUiModel) -> Unit, modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item { Spacer(Modifier.height(8.dp)) }
        item {
            EmptySearch(
                query,
                Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp).fillMaxWidth()
            )
        }
        item { Spacer(Modifier.height(8.dp)) }
        // Only the last row gets 16dp of bottom padding. For a list of 3, index 2 matches 3 - 1,
        // so the end of the list clears the screen edge.
        itemsIndexed(list) { index, recipe ->
            RecipeItem(
                image = recipe.image,
                title = recipe.title,
                isFavorite = recipe.isFavorite,
                caloriesTag = recipe.caloriesTag,
                timeTag = recipe.timeTag,
                modifier = Modifier.padding(
                    bottom = if (index == list.size - 1) 16.dp else 0.dp
                ),
                onClick = { onClick(recipe) },
                onFavoriteClick = { onFavoriteClicked(recipe) }
            )
        }
    }
}

/**
 * Draws a fixed 20 placeholder rows, from 0 through 19, in a plain Column. If no shimmer is
 * passed, it makes its own window-bounded shimmer with the library defaults.
 */
@Composable
fun LoadingScreen(shimmerInstance: Shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        for (i in 0..19) {
            // With window bounds, the gradient is placed relative to the window, so the sweep
            // moves across all rows as one band. Only the first row gets 16dp of top padding,
            // which offsets the list from the top bar.
            ShimmerItem(Modifier.shimmer(shimmerInstance).padding(top = if (i == 0) 16.dp else 0.dp))
        }
    }
}

/**
 * Shows a centered h4 title above a dimmed body message, both read from string resources.
 * fillMaxSize is applied here as well, so the block fills the space even when the caller passes a
 * plain Modifier.
 */
@Composable
fun RecipeError(
    titleRes: Int,
    messageRes: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(titleRes),
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Center
        )

        Text(
            text = stringResource(messageRes),
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.body1,
            textAlign = TextAlign.Center,
            color = Colors.white40
        )
    }
}

/**
 * Lays out a bold title and then every recipe in a scrolling Column. All rows are composed at
 * once, unlike the lazy list in EmptySearchResult. The default scroll state is remembered, so the
 * position survives recomposition; a caller can pass its own state to control or read it. The last
 * row gets 16dp bottom padding, the same rule used in EmptySearchResult.
 */
@Composable
fun RecipeList(
    modifier: Modifier = Modifier, recipes: List<RecipeUiModel>,
    titleRes: Int, onClick: (RecipeUiModel) -> Unit, onFavoriteClicked: (RecipeUiModel) -> Unit,
    state: ScrollState = rememberScrollState(),
) {
    Column(
        modifier = modifier.verticalScroll(state),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(titleRes),
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Bold
        )
        recipes.forEachIndexed { index, recipe ->
            RecipeItem(
                image = recipe.image,
                title = recipe.title,
                isFavorite = recipe.isFavorite,
                caloriesTag = recipe.caloriesTag,
                timeTag = recipe.timeTag,
                modifier = Modifier.padding(bottom = if (index == recipes.size - 1) 16.dp else 0.dp),
                onClick = { onClick(recipe) },
                onFavoriteClick = { onFavoriteClicked(recipe) }
            )
        }
    }
}

/**
 * Collects both flows only while the lifecycle is at least started. The collected query seeds the
 * search field only on the first composition, as noted in RecipeSearchScreen. Recipe taps call
 * setRecipe before navigate, so the shared view model already holds the recipe when the recipe
 * route opens. Favorite taps go straight to the search view model.
 */
@Composable
fun RecipeSearchRoute(
    navigate: (route: AppRoute) -> Unit,
    navigateUp: () -> Unit,
    model: RecipeSearchViewModel = hiltViewModel(),
    recipeInfoViewModel: RecipeInfoSharedViewModel,
) {
    val uiState by model.stateFlow.collectAsStateWithLifecycle()
    val query by model.queryFlow.collectAsStateWithLifecycle()
    RecipeSearchScreen(
        uiState = uiState,
        navigateUp = navigateUp,
        query = query,
        search = model::onQueryChanged,
        onClick = {
            recipeInfoViewModel.setRecipe(it)
            navigate(AppRoute.RecipeRoute)
        },
        onFavoriteClicked = model::onFavoriteClicked
    )
}
