/*
 * Holds composable lambdas for the recipe list screen: a white back-arrow icon for navigation and
 * a preview of RecipeListScreen built from fixed sample data. The preview lambda wraps
 * previewContent in a Surface.
 */
package food.scanner.ui.screen.recipes.recipelist

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.nutrition.RecipeNutrition
import app.recipe.RecipeUiModel

object RecipeListComposables {
    /**
     * The arrow is tinted white. Its contentDescription is null, so accessibility services treat
     * it as decorative and announce nothing for it.
     */
    val navigationIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = null,
            tint = Color.White
        )
    }

    /**
     * Builds a Success state with two sample recipes, one marked favorite and one not, so both
     * favorite states render. Every callback is a no-op, so clicks in the preview do nothing. The
     * label "Selected" is the same text the ViewModel shows when several filters are active.
     */
    val previewContent: @Composable () -> Unit = {
        RecipeListScreen(
            onBackButtonClick = {},
            onRecipeClick = {},
            onFavoriteClicked = {},
            state = RecipeListState.Success(
                listOf(
                    RecipeUiModel(
                        title = "Fruit & seed yogurt",
                        ingredients = listOf(),
                        methods = listOf(),
                        description = "",
                        image = "",
                        time = 60,
                        caloriesTag = "132 kcal",
                        timeTag = "40-60 min",
                        nutrition = RecipeNutrition(),
                        recipeTags = listOf(),
                        courses = listOf(),
                        diets = listOf(),
                        isFavorite = true
                    ),
                    RecipeUiModel(
                        title = "Apple crunch", ingredients = listOf(),
                        methods = listOf(),
                        description = "",
                        image = "",
                        time = 60,
                        caloriesTag = "132 kcal",
                        timeTag = "40-60 min",
                        nutrition = RecipeNutrition(),
                        recipeTags = listOf(),
                        courses = listOf(),
                        diets = listOf(),
                        isFavorite = false
                    )
                )
            ),
            selectedLabel = "Selected"
        )
    }

    /**
     * The Material Surface supplies the theme's background and content colors to previewContent.
     */
    val preview: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
