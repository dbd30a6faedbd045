/*
 * Shows the list of generated recipes that a view model exposes as a flow, and lets the user open
 * one. GeneratedRecipeListRoute collects that flow while the screen's lifecycle is active and
 * turns a tap into a call on the shared view model followed by navigation.
 * GeneratedRecipeListScreen is stateless: it picks what to draw from the state's subtype.
 * GeneratedRecipeItem draws one clickable row with a placeholder image and the title.
 */
package food.scanner.ui.screen.recipes.generated.list

import androidx.compose.foundation.Image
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import food.scanner.ui.AppRoute
import food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeSharedViewModel
import food.scanner.ui.screen.recipes.search.RecipeError
import app.recipe.RecipeGeneratedUiModel
import app.inject.DrawableRes
import app.inject.StringRes
import food.scanner.R

/**
 * The list view model defaults to a Hilt instance, but sharedViewModel has no default, so the
 * caller must pass the instance that the destination screen also reads.
 */
@Composable
fun GeneratedRecipeListRoute(
    navigate: (AppRoute) -> Unit,
    navigateUp: () -> Unit,
    model: GeneratedRecipeListViewModel = hiltViewModel(),
    sharedViewModel: GeneratedRecipeSharedViewModel
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes later, so the list does not update in the background.
    val state by model.recipeFlow.collectAsStateWithLifecycle()

    // The tapped recipe is set on the shared view model before navigating, so it is already
    // there when GeneratedRecipeRoute opens.
    GeneratedRecipeListScreen(
        state = state,
        navigateUp = navigateUp,
        onClick = { recipe ->
            sharedViewModel.setRecipe(recipe)
            navigate(AppRoute.GeneratedRecipeRoute)
        }
    )
}

/**
 * State is nullable, and nothing here changes it; every action goes back through the two
 * callbacks.
 */
@Composable
fun GeneratedRecipeListScreen(
    state: GeneratedRecipeListState?,
    onClick: (RecipeGeneratedUiModel) -> Unit,
    navigateUp: () -> Unit
) {
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(text = stringResource(R.string.generated_recipes_title)) },
            navigationIcon = {
                IconButton(onClick = navigateUp, content = {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                })
            },
            elevation = 0.dp
        )
    }) { paddingValue ->
        Column(modifier = Modifier.padding(paddingValue)) {
            // A null state, or any subtype not listed here, reaches the else branch, so only the
            // top bar is drawn.
            when (state) {
                is GeneratedRecipeListState.Success -> {
                    val recipes = state.recipes
                    LazyColumn(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // The outer margins come from this per-item padding, while spacedBy adds
                        // 16dp only between items. With three recipes, index 0 gets top 16dp,
                        // index 2 gets bottom 16dp and index 1 gets neither. With one recipe,
                        // index 0 is also size - 1, so that item gets both.
                        itemsIndexed(recipes) { index, recipe ->
                            GeneratedRecipeItem(
                                modifier = Modifier.padding(
                                    top = if (index == 0) 16.dp else 0.dp,
                                    bottom = if (index == recipes.size - 1) 16.dp else 0.dp,
                                ),
                                title = recipe.recipe,
                                onClick = { onClick(recipe) }
                            )
                        }
                    }
                }

                is GeneratedRecipeListState.Empty -> {
                    // The Empty and Error branches draw the same RecipeError view, filling the
                    // area under the top bar, and differ only in their string resources.
                    RecipeError(
                        titleRes = StringRes.my_recipes_is_empty_title,
                        messageRes = StringRes.recipe_favorites_is_empty_body,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                is GeneratedRecipeListState.Error -> {
                    RecipeError(
                        titleRes = StringRes.unknown_error_title,
                        messageRes = StringRes.unknown_error_message,
                        modifier = Modifier.fillMaxSize()
                    )
                }

                else -> {
                    /* no-op */
                }
            }
        }
    }
}

/**
 * The modifier from the caller comes first, so its padding sits outside the clickable area and
 * taps on that padding do nothing.
 */
@Composable
fun GeneratedRecipeItem(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every row shows the same placeholder drawable, whatever the recipe. A null
        // contentDescription makes screen readers skip the image.
        Image(
            painter = painterResource(DrawableRes.ic_recipe_image_placeholder),
            contentDescription = null,
            modifier = Modifier.size(88.dp)
        )
        // weight(1f) gives the title all the width left after the 88dp image and the 16dp gap.
        // Longer titles are cut at two lines.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 2
        )
    }
}
