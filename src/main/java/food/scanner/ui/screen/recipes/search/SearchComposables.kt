/*
 * Supplies composable lambdas for previewing the recipe search screen and for the headers of its
 * lazy result list. The preview builds a fixed state with two sample recipes. It routes every
 * callback to a private handler with an empty body, so interactions in the preview change nothing.
 * SearchSurfacePreview wraps that same preview lambda in a Material Surface. The two title objects
 * each hold a LazyItemScope lambda that draws header text from a string resource, with top padding
 * and the theme's subtitle1 style.
 */
package food.scanner.ui.screen.recipes.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.nutrition.RecipeNutrition
import app.recipe.RecipeUiModel
import resources.StringResources
import app.inject.StringRes
import theme.AppTheme

internal object SearchComposables {

    /**
     * These handlers have empty bodies, and the preview sends its query, click and selection
     * callbacks here, so typing or tapping in the preview has no effect.
     */
    private fun onQueryChanged(query: String) {}
    private fun noOpAction() {}
    private fun onItemClick(recipe: RecipeUiModel) {}
    private fun onItemSelected(recipe: RecipeUiModel) {}

    // Preview of the search screen with an empty result and popular recipes shown instead
    val preview: @Composable () -> Unit = {
        RecipeSearchScreen(
            state = SearchState.ResultIsEmpty(
                popularRecipe = listOf(
                    RecipeUiModel(
                        title = "Fruit & seed yogurt",
                        image = "",
                        description = "",
                        cookingTime = 60,
                        caloriesTag = "132 kcal",
                        cookingTimeTag = "40-60 min",
                        nutrition = RecipeNutrition(),
                        ingredients = listOf(),
                        methods = listOf(),
                        courses = listOf(),
                        diets = listOf(),
                        recipeTags = listOf(),
                        isFavorite = true,
                    ),
                    RecipeUiModel(
                        title = "Apple crunch",
                        image = "",
                        description = "",
                        cookingTime = 60,
                        caloriesTag = "132 kcal",
                        cookingTimeTag = "40-60 min",
                        nutrition = RecipeNutrition(),
                        ingredients = listOf(),
                        methods = listOf(),
                        courses = listOf(),
                        diets = listOf(),
                        recipeTags = listOf(),
                        isFavorite = false,
                    )
                )
            ),
            query = "\u0444\u0446\u0432\u0444\u0446\u0430\u0444\u0430\u0444\u0446",
            onQueryChanged = { SearchComposables.onQueryChanged(it) },
            onBack = { noOpAction() },
            onItemClick = { SearchComposables.onItemClick(it) },
            onItemSelected = { SearchComposables.onItemSelected(it) },
        )
    }

    /**
     * Passes the preview lambda as the Surface content, so the screen is drawn on a Material
     * surface with its background and content color.
     */
    internal object SearchSurfacePreview {
        val surfaceLambda: @Composable () -> Unit = {
            Surface(content = SearchComposables.preview)
        }
    }

    internal object SearchResultTitle {
        /**
         * The LazyItemScope receiver lets this lambda be passed directly as a lazy list item's
         * content; the 16 dp top padding spaces it from whatever precedes it in the list.
         */
        val searchResultHeader: (@Composable LazyItemScope.() -> Unit) = {
            Text(
                text = StringResources.get(StringRes.search_result),
                modifier = Modifier.padding(top = 16.dp),
                fontWeight = FontWeight.e(),
                style = AppTheme.typography.subtitle1
            )
        }
    }

    internal object PopularRecipesTitle {
        /**
         * Same text layout as the search result header and differs only in the string resource, so
         * both headers look alike when shown in the list.
         */
        val popularRecipesHeader: (@Composable LazyItemScope.() -> Unit) = {
            Text(
                text = StringResources.get(StringRes.popular_recipes),
                modifier = Modifier.padding(top = 16.dp),
                fontWeight = FontWeight.e(),
                style = AppTheme.typography.subtitle1
            )
        }
    }
}
