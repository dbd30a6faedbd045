/*
 * Shows one generated recipe on a scrolling black screen and lets the user save it or share a
 * link. GeneratedRecipeInfoRoute reads the recipe from the shared view model's flow and passes it,
 * with the navigation and save callbacks, to GeneratedRecipeInfoScreen. That screen draws nothing
 * until a recipe is present. It stacks a dimmed header image, the title and a transparent app bar,
 * then a rounded card holding RecipeSections. While the recipe's created value is null, a save bar
 * is pinned at the bottom and RecipeSections adds extra bottom space so the last card can scroll
 * clear of it.
 */
package food.scanner.ui.screen.recipes.generated.info

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.colors.Colors
import yf.IngredientsInfoCard
import yf.InstructionInfoCard
import yf.NutritionInfoCard
import app.recipe.RecipeGeneratedUiModel
import food.scanner.R

/**
 * Connects the view model to the stateless screen, so the save button calls saveGeneratedRecipe
 * with the recipe shown at that moment.
 */
@Composable
internal fun GeneratedRecipeInfoRoute(
    navigateUp: () -> Unit,
    viewModel: GeneratedRecipeSharedViewModel
) {
    // Collection follows the lifecycle, so the flow is read only while the screen is at least
    // started, and each new value recomposes the screen.
    val recipe by viewModel.recipeFlow.collectAsStateWithLifecycle()

    GeneratedRecipeInfoScreen(
        recipe = recipe,
        navigateUp = navigateUp,
        onSaveClick = viewModel::saveGeneratedRecipe
    )
}

@Composable
fun GeneratedRecipeInfoScreen(
    recipe: RecipeGeneratedUiModel?,
    navigateUp: () -> Unit,
    onSaveClick: (RecipeGeneratedUiModel) -> Unit
) {
    // With a null recipe nothing is composed, not even the back button, until a non-null recipe is
    // passed in.
    if (recipe == null) return
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    Scaffold(
        modifier = Modifier.fillMaxSize()
    ) { contentPadding ->
        Box(modifier = Modifier.padding(contentPadding)) {
            // The header and the card share this scrolling Box, so the card is layered over the
            // header rather than placed after it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .background(Color.Black)
            ) {
                // The header takes its 200 dp height from the image, its tallest child, and the
                // overlay, title and app bar are drawn over it in declaration order.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Colors.headerBackground)
                ) {
                    Image(
                        painterResource(id = R.drawable.ic_recipe_info_image_placeholder),
                        null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp)
                            .background(Colors.imageBackground),
                        contentScale = ContentScale.Crop
                    )
                    // Dimming overlay over the header image
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(Color.Black.copy(alpha = 0.5f))
                    )
                    // Centred over the dimmed image and limited to two lines, so a long name stays
                    // within the 200 dp header.
                    Text(
                        text = recipe.recipe,
                        modifier = Modifier
                            .padding(horizontal = 32.dp)
                            .align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        style = MaterialTheme.typography.h2
                    )
                    // Declared last so it draws above the overlay and the title and its buttons
                    // receive touches. The transparent background and zero elevation let the image
                    // show through. The share action sends the play_store_link string resource,
                    // not any recipe content.
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            IconButton(onClick = navigateUp) {
                                Icon(Icons.Filled.ArrowBack, contentDescription = null)
                            }
                        },
                        actions = {
                            val playStoreLink = stringResource(id = R.string.play_store_link)
                            IconButton(onClick = { shareLink(context, playStoreLink) }) {
                                Icon(Icons.Filled.Share, contentDescription = null)
                            }
                        },
                        backgroundColor = Color.Transparent,
                        elevation = 0.dp
                    )
                }
                // A 170 dp top padding against the 200 dp header makes the card overlap the image
                // by 30 dp, so the rounded top corners sit on the picture.
                Card(
                    modifier = Modifier
                        .padding(top = 170.dp)
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    backgroundColor = Color.Black,
                    elevation = 0.dp
                ) {
                    RecipeSections(recipe)
                }
            }
            // The save bar is a sibling of the scrolling Box, so it stays pinned to the bottom
            // while the content scrolls beneath it. It only appears while the recipe has no
            // created time.
            if (recipe.created == null) {
                // The gradient runs from startY at the bottom to endY at the top, with the four
                // colours spread evenly. That gives solid black over the lower third, 0.56 alpha
                // two thirds up and full transparency at the top edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(
                                    Color.Black,
                                    Color.Black,
                                    Color.Black.copy(alpha = 0.56f),
                                    Color.Black.copy(alpha = 0f)
                                ),
                                startY = Float.POSITIVE_INFINITY,
                                endY = 0f
                            )
                        )
                ) {
                    // Passes the recipe captured in this composition. A later recipe whose created
                    // value is set removes both this bar and the 80 dp spacer.
                    Button(
                        onClick = { onSaveClick(recipe) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp, vertical = 24.dp),
                        contentPadding = PaddingValues(16.dp)
                    ) {
                        Text(text = stringResource(id = R.string.save))
                    }
                }
            }
        }
    }
}

/**
 * Each section has its own expanded flag. The flag starts as true and is flipped by that card's
 * callback, so the sections open and close independently.
 */
@Composable
private fun RecipeSections(recipe: RecipeGeneratedUiModel) {
    Column(
        modifier = Modifier
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        // Because remember sits inside the if, the flag belongs to this branch. If the list
        // becomes empty and later fills again, the section comes back expanded.
        if (recipe.ingredients.isNotEmpty()) {
            val isIngredientsExpanded = remember { mutableStateOf(true) }
            IngredientsInfoCard(
                ingredients = recipe.ingredients,
                expanded = isIngredientsExpanded.value,
                onExpandDescription = { isIngredientsExpanded.value = !isIngredientsExpanded.value }
            )
        }
        if (recipe.instructions.isNotEmpty()) {
            val isInstructionExpanded = remember { mutableStateOf(true) }
            InstructionInfoCard(
                instructions = recipe.instructions,
                expanded = isInstructionExpanded.value,
                onExpandDescription = { isInstructionExpanded.value = !isInstructionExpanded.value }
            )
        }
        // Nutrition is tested through its values collection, while the whole nutrition object is
        // passed to the card.
        if (recipe.nutrition.values.isNotEmpty()) {
            val isNutritionExpanded = remember { mutableStateOf(true) }
            NutritionInfoCard(
                nutrition = recipe.nutrition,
                expanded = isNutritionExpanded.value,
                onExpandDescription = { isNutritionExpanded.value = !isNutritionExpanded.value }
            )
        }
        // Leaves room for the save button overlay when the recipe is not saved yet
        if (recipe.created == null) {
            Spacer(modifier = Modifier.height(80.dp))
        } else {
            // Without the save bar, this 16 dp only gives the last card a bottom margin.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Opens the system share sheet with the link as plain text. Nothing comes back to the caller.
 */
fun shareLink(context: Context, link: String) {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        // EXTRA_TEXT carries the link as the message body, matching the text/plain type set above.
        putExtra(Intent.EXTRA_TEXT, link)
    }
    // Wrapping the intent in createChooser shows the picker, titled "Share via", on every share
    // instead of reusing a default app.
    context.startActivity(Intent.createChooser(sendIntent, "Share via"))
}
