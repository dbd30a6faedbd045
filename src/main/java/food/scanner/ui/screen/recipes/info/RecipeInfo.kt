/*
 * Renders a recipe detail screen with Jetpack Compose. RecipeInfoRoute collects the view model's
 * recipe and passes it to RecipeInfoScreen, which draws nothing until a recipe is present. The
 * screen stacks a darkened header image, the title and a transparent app bar, then a rounded black
 * sheet that starts 220 dp down. The sheet holds a three-item summary row, collapsible cards and
 * centred tags. Favourite taps go from the app bar back to the view model's onFavoriteClicked, and
 * the heart icon is chosen from recipe.isFavorite, so it changes only when an updated recipe is
 * emitted.
 */
package food.scanner.ui.screen.recipes.info

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import app.colors.Colors
import app.recipe.RecipeUiModel
import food.scanner.R
import yf.InformationInfoCard
import yf.IngredientsInfoCard
import yf.InstructionInfoCard
import yf.NutritionInfoCardFromNutrition

/**
 * Top bar with an empty title, a transparent background and zero elevation, so it floats over the
 * header image instead of covering it with a solid bar.
 */
@Composable
fun RecipeAppBar(
    onNavigateUp: () -> Unit,
    onFavorite: () -> Unit,
    isFavorite: Boolean
) {
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onNavigateUp) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_recipe_info_back_arrow),
                    contentDescription = null
                )
            }
        },
        actions = {
            IconButton(onClick = onFavorite) {
                Icon(
                    painter =
                    painterResource(
                        id = if (isFavorite) {
                            R.drawable.ic_favorite_added
                        } else R.drawable.ic_favorite_add
                    ),
                    contentDescription = null,
                    tint = Colors.iconTint
                )
            }
        },
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    )
}

@Composable
fun RecipeInfoRoute(
    navigateUp: () -> Unit,
    viewModel: RecipeInfoSharedViewModel
) {
    // Collection follows the lifecycle, so updates pause while the screen is below the started
    // state; a null value renders an empty screen.
    val recipe by viewModel.recipe.collectAsStateWithLifecycle()
    // remember(viewModel) keeps one function reference across recompositions and rebuilds it only
    // if a different view model is passed.
    RecipeInfoScreen(
        recipe = recipe,
        navigateUp = navigateUp,
        onFavoriteClicked = remember(viewModel) { viewModel::onFavoriteClicked }
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecipeInfoScreen(
    recipe: RecipeUiModel?,
    navigateUp: () -> Unit,
    onFavoriteClicked: () -> Unit
) {
    // While no recipe is loaded the composable returns before creating any layout, so nothing is
    // drawn.
    if (recipe == null) return

    val scrollState = rememberScrollState()

    // The outer Box scrolls as a whole, so the header image scrolls away together with the sheet
    // below it.
    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(scrollState)
                .background(Color.Black)
        ) {
            // This Box takes its size from the image; the scrim and title are placed inside those
            // bounds.
            Box(
                modifier = Modifier
            ) {
                val placeholderImage = painterResource(R.drawable.ic_recipe_info_image_placeholder)
                // The error painter uses the same drawable as the placeholder, so a failed load
                // looks the same as a pending one.
                val errorImage = painterResource(R.drawable.ic_recipe_info_image_placeholder)

                // The image is 240 dp tall, while the sheet begins 220 dp from the top, so the
                // sheet's rounded top overlaps the bottom 20 dp of the image. Crop fills the area
                // without letterboxing.
                AsyncImage(
                    model = recipe.image,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(width = 220.dp, height = 240.dp)
                        .background(Colors.tagBackground),
                    placeholder = placeholderImage,
                    error = errorImage,
                    contentScale = ContentScale.Crop
                )
                // matchParentSize covers the image without changing the Box's measured size; the
                // 50% black layer keeps the title readable on bright photos.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                )
                // The title is centred over the image and cut to two lines so long titles stay
                // within the header.
                Text(
                    text = recipe.title,
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = MaterialTheme.typography.h5
                )
                // Declared last in the Box, so the app bar is drawn on top of the image and scrim
                // and receives the taps.
                RecipeAppBar(
                    onNavigateUp = navigateUp,
                    onFavorite = onFavoriteClicked,
                    isFavorite = recipe.isFavorite
                )
            }

            // The 220 dp top padding is measured inside the scrolling Box, which places the sheet
            // over the image edge as described above.
            Surface(
                modifier = Modifier
                    .padding(top = 220.dp)
                    .fillMaxSize(),
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp
                ),
                color = Color.Black,
                elevation = 0.dp
            ) {
                // spacedBy(20.dp) puts the gaps between children, so cards that are skipped leave
                // no empty gap.
                Column(
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxHeight()
                ) {
                    // A null serving title becomes an empty string. The time is divided by 60
                    // before it is formatted, and the card then appends " min".
                    RecipeShortInfoCard(
                        recipe.caloriesTag,
                        recipe.servingTitle ?: "",
                        (recipe.time / 60).toString(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                    )

                    // Each card is shown only when its data is non-empty. Its open flag is
                    // remembered inside the if-block and starts as true; if the block leaves
                    // composition, the flag is lost and the card reopens expanded.
                    if (recipe.description.isNotEmpty()) {
                        var isOpen by remember { mutableStateOf(true) }
                        InformationInfoCard(
                            recipe.description,
                            expanded = isOpen,
                            onExpandDescription = { isOpen = !isOpen }
                        )
                    }

                    if (recipe.ingredients.isNotEmpty()) {
                        var isOpen by remember { mutableStateOf(true) }
                        IngredientsInfoCard(
                            recipe.ingredients,
                            expanded = isOpen,
                            onExpandDescription = { isOpen = !isOpen }
                        )
                    }

                    if (recipe.methods.isNotEmpty()) {
                        var isOpen by remember { mutableStateOf(true) }
                        InstructionInfoCard(
                            recipe.methods,
                            expanded = isOpen,
                            onExpandDescription = { isOpen = !isOpen }
                        )
                    }

                    // The nutrition card appears when at least one of carbs, protein, fat or kcal
                    // is non-null; a recipe with all four null skips it.
                    if (listOf(recipe.nutrition.carbs, recipe.nutrition.protein, recipe.nutrition.fat, recipe.nutrition.kcal).any { it != null }) {
                        var isOpen by remember { mutableStateOf(true) }
                        NutritionInfoCardFromNutrition(
                            nutrition = recipe.nutrition,
                            expanded = isOpen,
                            onExpandDescription = { isOpen = !isOpen }
                        )
                    }

                    // Tags wrap onto new lines and each line is centred; their 6 dp side padding
                    // gives 12 dp between neighbouring tags.
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        recipe.recipeTags.forEach { tag ->
                            RecipeTag(
                                tag,
                                modifier = Modifier.padding(start = 6.dp, end = 6.dp, bottom = 12.dp)
                            )
                        }
                    }

                    // The spacer adds one more 20 dp column gap plus its own 1 dp, giving about 21
                    // dp of space below the tags.
                    Spacer(modifier = Modifier.height(1.dp))
                }
            }
        }
    }
}

/**
 * Summary row of calories, servings and time; equal weights give each item one third of the width
 * left after the two 8 dp gaps.
 */
@Composable
fun RecipeShortInfoCard(calories: String, serves: String, time: String, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        color = Colors.cardBackground,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            RecipeShortInfoItem(
                R.drawable.ic_filter_calories,
                calories,
                modifier = Modifier.weight(1f)
            )
            RecipeShortInfoItem(
                R.drawable.ic_filter_meals,
                serves,
                modifier = Modifier.weight(1f)
            )
            // The unit is added here, so callers pass only the number of minutes as text.
            RecipeShortInfoItem(
                R.drawable.ic_filter_cooking_time,
                "$time min",
                modifier = Modifier.weight(1f)
            )
        }
    }
}

/**
 * Icon above centred text. The caller's modifier carries the row weight that sets the column's
 * width.
 */
@Composable
fun RecipeShortInfoItem(
    @DrawableRes iconRes: Int,
    description: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = Colors.iconTint
        )
        Text(
            text = description,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * A rounded pill on the tag background; the padding is inside the background, so the caller's
 * modifier spacing stays outside the pill.
 */
@Composable
fun RecipeTag(name: String, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .background(Colors.tagBackground, RoundedCornerShape(8.dp))
    ) {
        Text(
            text = name,
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 6.dp)
        )
    }
}
