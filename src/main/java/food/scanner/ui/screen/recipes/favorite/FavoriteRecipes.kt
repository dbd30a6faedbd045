/*
 * Shows the favorite recipes screen in Jetpack Compose. FavoriteRecipesRoute collects the view
 * model's state and passes it to the stateless FavoriteRecipesScreen. That screen puts a top bar
 * with a back button over either the empty message or the recipe list. A tap on a recipe reaches
 * the route as a RecipeUiModel: the list reports only an index, and the screen maps it back to the
 * recipe in the Success state. The route then hands the recipe to the shared recipe-info view
 * model before navigating. Favorite toggles go straight to FavoriteRecipesViewModel.
 */
package food.scanner.ui.screen.recipes.favorite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import food.scanner.ui.AppRoute
import app.recipe.RecipeUiModel
import food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel
import food.scanner.ui.screen.recipes.recipelist.RecipeItem
import app.inject.StringRes
import food.scanner.R
import androidx.compose.material.MaterialTheme

/**
 * Centers a title and a body text from string resources, with an 8dp gap between them.
 */
@Composable
fun EmptyFavorites() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(StringRes.favorites_is_empty_title),
            style = MaterialTheme.typography.h6,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(StringRes.recipe_favorites_is_empty_body),
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
fun FavoriteRecipeContent(
    recipes: List<RecipeUiModel>,
    onClick: (Int) -> Unit,
    onFavoriteClicked: (RecipeUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The horizontal padding is added to the caller's modifier, and spacedBy puts 16dp only
    // between items, not before the first or after the last.
    LazyColumn(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The first item gets 16dp of top padding and the last gets 16dp of bottom padding, so the
        // list has outer margins equal to the item spacing. With 3 recipes, index 0 gets top
        // padding, index 2 gets bottom padding and index 1 gets none. With a single recipe, index
        // 0 is also size - 1, so it gets both.
        itemsIndexed(
            items = recipes,
        ) { index, recipe ->
            RecipeItem(
                modifier = Modifier.padding(
                    top = if (index == 0) 16.dp else 0.dp,
                    bottom = if (index == recipes.size - 1) 16.dp else 0.dp,
                ),
                image = recipe.image,
                title = recipe.title,
                isFavorite = recipe.isFavorite,
                caloriesTag = recipe.caloriesTag,
                timeTag = recipe.timeTag,
                onClick = { onClick(index) },
                onFavoriteClick = { onFavoriteClicked(recipe) },
            )
        }
    }
}

/**
 * Connects the screen to its view models. FavoriteRecipesViewModel defaults to the Hilt-provided
 * instance, while the shared recipe-info view model must be supplied by the caller.
 */
@Composable
fun FavoriteRecipesRoute(
    navigate: (AppRoute) -> Unit,
    navigateUp: () -> Unit,
    viewModel: FavoriteRecipesViewModel = hiltViewModel(),
    recipeInfoViewModel: RecipeInfoSharedViewModel,
) {
    // Collects only while the lifecycle is at least STARTED, and each new state triggers a
    // recomposition.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // setRecipe runs before navigate, so the recipe destination can read the selected recipe from
    // the shared view model.
    FavoriteRecipesScreen(
        uiState = uiState,
        onClick = { recipe ->
            recipeInfoViewModel.setRecipe(recipe = recipe)
            navigate(AppRoute.RecipeRoute)
        },
        onFavoriteClicked = viewModel::onFavoriteClicked,
        navigateUp = navigateUp,
    )
}

/**
 * Holds no state of its own. For Success, it turns the list's index callback into a recipe by
 * indexing the same uiState.recipes list that was rendered.
 */
@Composable
fun FavoriteRecipesScreen(
    uiState: FavoriteRecipesState,
    onClick: (RecipeUiModel) -> Unit,
    onFavoriteClicked: (RecipeUiModel) -> Unit,
    navigateUp: () -> Unit,
) {
    // innerPadding from the Scaffold is applied to the Column so the content starts below the top
    // bar. The back icon has a null content description.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.nav_recipes_title),
                        style = MaterialTheme.typography.h5,
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = navigateUp,
                        content = {
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = null,
                            )
                        },
                    )
                },
                elevation = 0.dp,
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(paddingValues = innerPadding),
        ) {
            // With no favorites, the empty-favorites message is shown.
            when (uiState) {
                is FavoriteRecipesState.Empty -> EmptyFavorites()
                is FavoriteRecipesState.Success -> FavoriteRecipeContent(
                    recipes = uiState.recipes,
                    onClick = { index -> onClick(uiState.recipes[index]) },
                    onFavoriteClicked = onFavoriteClicked,
                )
                // Other states show nothing
                else -> {}
            }
        }
    }
}
