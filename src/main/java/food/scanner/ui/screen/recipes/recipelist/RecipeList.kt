/*
 * Shows a list of recipes matching the chosen filters, titled with the selected label.
 * RecipeListRoute collects the list state and the label from RecipeListViewModel and passes them
 * to RecipeListScreen as plain values. A tapped recipe travels through RecipeInfoSharedViewModel
 * to the recipe screen, and a heart tap goes back to the view model's onFavoriteClicked.
 * RecipeListScreen picks loading, offline, error, not-found or list content from the state, and
 * RecipeItem draws one row.
 */
package food.scanner.ui.screen.recipes.recipelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.inject.DrawableRes
import app.inject.StringRes
import app.recipe.RecipeUiModel
import coil.compose.AsyncImage
import food.scanner.ui.AppRoute
import food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel
import food.scanner.ui.screen.recipes.info.RecipeTag
import food.scanner.ui.screen.recipes.search.LoadingScreen
import food.scanner.ui.screen.recipes.search.RecipeError

/**
 * The recipes that pass the filters of the route (recipes?courses=…&calories=…&time=…&diet=…).
 */
@Composable
fun RecipeListRoute(
    navigateToRoute: (AppRoute) -> Unit,
    navigateUp: () -> Unit,
    recipeInfoSharedViewModel: RecipeInfoSharedViewModel,
    viewModel: RecipeListViewModel = hiltViewModel(),
) {
    // The state type is nullable, and RecipeListScreen draws null as the loading screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The label becomes the top bar title, so the title changes whenever the view model emits a
    // new label.
    val selectedLabel by viewModel.selectedLabel.collectAsStateWithLifecycle()
    // The recipe is stored in the shared view model before navigating, so the recipe screen can
    // read it from there.
    RecipeListScreen(
        state = state,
        selectedLabel = selectedLabel,
        onBackButtonClick = navigateUp,
        onRecipeClick = { recipe ->
            recipeInfoSharedViewModel.setRecipe(recipe)
            navigateToRoute(AppRoute.RecipeRoute)
        },
        onFavoriteClicked = viewModel::onFavoriteClicked,
    )
}

/**
 * The top bar stays in every state, so the back button works while loading or on an error; each
 * non-list state fills the space left under the bar.
 */
@Composable
fun RecipeListScreen(
    state: RecipeListState?,
    selectedLabel: String,
    onBackButtonClick: () -> Unit,
    onRecipeClick: (RecipeUiModel) -> Unit,
    onFavoriteClicked: (RecipeUiModel) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = selectedLabel) },
                navigationIcon = {
                    IconButton(onClick = onBackButtonClick, content = RecipeListComposables.navigationIcon)
                },
                elevation = 0.dp
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // An empty Success is shown as not found rather than as an error, so a failed request
            // and a search with no matches read differently.
            when (state) {
                null -> LoadingScreen()

                is RecipeListState.Offline -> RecipeError(
                    titleRes = StringRes.no_internet_connection_title,
                    messageRes = StringRes.recipes_no_internet_connection_message,
                    modifier = Modifier.fillMaxSize()
                )

                is RecipeListState.Error -> RecipeError(
                    titleRes = StringRes.unknown_error_title,
                    messageRes = StringRes.unknown_error_message,
                    modifier = Modifier.fillMaxSize()
                )

                is RecipeListState.Success -> if (state.recipes.isEmpty()) {
                    RecipeError(
                        titleRes = StringRes.search_not_found_title,
                        messageRes = StringRes.search_not_found_message,
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    // Bound once so the item lambda can compare each index with the last one.
                    val recipes = state.recipes
                    LazyColumn(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Only the first row gets top padding and only the last gets bottom
                        // padding, giving 16 dp at both list ends without adding to the 16 dp
                        // spacedBy gaps. With three recipes, index 0 gets top 16, index 2 gets
                        // bottom 16 and index 1 gets none; a single recipe gets both.
                        itemsIndexed(recipes) { index, recipe ->
                            RecipeItem(
                                image = recipe.image,
                                title = recipe.title,
                                isFavorite = recipe.isFavorite,
                                caloriesTag = recipe.caloriesTag,
                                timeTag = recipe.timeTag,
                                modifier = Modifier.padding(
                                    top = if (index == 0) 16.dp else 0.dp,
                                    bottom = if (index == recipes.size - 1) 16.dp else 0.dp,
                                ),
                                onClick = { onRecipeClick(recipe) },
                                onFavoriteClick = { onFavoriteClicked(recipe) }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * One recipe row: image, title, calories and time tags, and the favourite toggle.
 */
@Composable
fun RecipeItem(
    image: String,
    title: String,
    isFavorite: Boolean,
    caloriesTag: String,
    timeTag: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onFavoriteClick: () -> Unit,
) {
    // The whole row opens the recipe, but the heart's IconButton handles its own taps first, so
    // tapping it toggles the favourite without opening the recipe.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The placeholder drawable shows while loading and again on failure, so a broken or empty
        // URL still shows an image. The image is sized to an 88 dp square before it is clipped to
        // 12 dp rounded corners, and Crop fills that square.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier
                .size(88.dp)
                .clip(RoundedCornerShape(12.dp)),
            placeholder = painterResource(DrawableRes.ic_recipe_image_placeholder),
            error = painterResource(DrawableRes.ic_recipe_image_placeholder),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the text column all the width left between the image and the heart
        // button, so a long title wraps instead of pushing the button off.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            // Longer titles stop after two lines; no overflow is set, so the rest is cut off.
            Text(
                text = title,
                maxLines = 2,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.subtitle1
            )
            // The calories tag always comes before the time tag, 6 dp apart and 10 dp below the
            // title.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                RecipeTag(caloriesTag)
                RecipeTag(timeTag)
            }
        }
        IconButton(onClick = onFavoriteClick) {
            // Color.Unspecified leaves the drawable's own colours untinted; isFavorite picks which
            // of the two drawables is shown.
            Icon(
                painter = painterResource(
                    if (isFavorite) DrawableRes.ic_favorite_added else DrawableRes.ic_favorite_add
                ),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
    }
}
