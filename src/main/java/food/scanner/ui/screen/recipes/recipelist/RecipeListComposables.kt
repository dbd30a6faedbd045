package food.scanner.ui.screen.recipes.recipelist

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import app.nutrition.RecipeNutrition
import app.recipe.RecipeUiModel
import u2.w1_2

/**
 * Fixtures for previewing the recipe list screen without a ViewModel.
 */
object RecipeListComposables {
    val navigationIcon: @Composable () -> Unit = {
        Icon(
            imageVector = x1.a_2.a(w1.a_2.a.a()),
            contentDescription = null,
            tint = w1_2.b.h()
        )
    }

    /**
     * Two sample recipes, one favorite and one not, so both favorite states render. All callbacks
     * do nothing.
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
                        calories = "132 kcal",
                        timeTag = "40-60 min",
                        nutrition = RecipeNutrition(),
                        tags = listOf(),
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
                        calories = "132 kcal",
                        timeTag = "40-60 min",
                        nutrition = RecipeNutrition(),
                        tags = listOf(),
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
     * Wraps the content in a Surface, so the preview draws with that Surface's background and
     * content color.
     */
    val preview: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
