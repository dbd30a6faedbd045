/*
 * Builds ready-made composable lambdas for the generated recipe list: a title text, an icon, the
 * list screen itself and a surface around that list. The list lambda hands
 * GeneratedRecipeListScreen a fixed Success state holding three identical sample recipes. Its
 * click and refresh callbacks point at private functions with empty bodies, so neither action
 * changes anything here. The surface lambda reuses the list lambda, so both always show the same
 * data.
 */
package food.scanner.ui.screen.recipes.generated.list

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import colors.ColorDefaults
import iconset.IconResources
import app.recipe.RecipeGeneratedUiModel
import app.inject.StringRes
import androidx.compose.ui.res.stringResource
import theme.AppTheme

/**
 * Each lambda is created once, when the object is first accessed, and the same instance is
 * returned on every later read.
 */
object GeneratedRecipeListComposables {

    /**
     * The text comes from a string resource, so it follows the device locale; the style comes from
     * the app theme rather than a hard-coded font.
     */
    val titleComposable = @Composable {
        Text(
            text = stringResource(StringRes.my_last_receipts),
            style = AppTheme.typography.title
        )
    }

    /**
     * A null content description makes accessibility services treat the icon as decorative and
     * skip it.
     */
    val iconComposable = @Composable {
        Icon(
            imageVector = IconResources.icon(Icons.Default),
            contentDescription = null,
            tint = ColorDefaults.iconTint
        )
    }

    /**
     * Used as onRefresh, so a refresh request returns at once and the sample list stays as it is.
     */
    private fun noOp() {}

    private fun onRecipeClick(recipe: RecipeGeneratedUiModel) {}

    /**
     * The recipes are wrapped directly in Success; this list has three entries, which keeps the
     * rule that an empty list should be shown as Empty. Nutrition values carry their unit inside
     * the string, as in "30g".
     */
    val recipeListComposable = @Composable {
        GeneratedRecipeListScreen(state = GeneratedRecipeListState.Success(
            listOf(
                RecipeGeneratedUiModel(
                    recipe = "Cheesy Potato and Egg Bake",
                    ingredients = listOf("Potatoes 2 medium", "Cheese 1 cup", "Eggs 2"),
                    instructions = listOf(
                        "Preheat oven to 350 degrees",
                        "Dice potatoes and boil until tender",
                        "In a baking dish, layer cooked potatoes",
                        "Sprinkle cheese on top of potatoes",
                        "Crack eggs over the cheese and potatoes",
                        "Bake in oven for 15-20 minutes until eggs are cooked"
                    ),
                    nutrition = mapOf(
                        "calories" to "550",
                        "total_fat" to "30g",
                        "protein" to "28g",
                        "carbohydrates" to "45g"
                    )
                ),
                RecipeGeneratedUiModel(
                    recipe = "Cheesy Potato and Egg Bake",
                    ingredients = listOf("Potatoes 2 medium", "Cheese 1 cup", "Eggs 2"),
                    instructions = listOf(
                        "Preheat oven to 350 degrees",
                        "Dice potatoes and boil until tender",
                        "In a baking dish, layer cooked potatoes",
                        "Sprinkle cheese on top of potatoes",
                        "Crack eggs over the cheese and potatoes",
                        "Bake in oven for 15-20 minutes until eggs are cooked"
                    ),
                    nutrition = mapOf(
                        "calories" to "550",
                        "total_fat" to "30g",
                        "protein" to "28g",
                        "carbohydrates" to "45g"
                    )
                ),
                RecipeGeneratedUiModel(
                    recipe = "Cheesy Potato and Egg Bake",
                    ingredients = listOf("Potatoes 2 medium", "Cheese 1 cup", "Eggs 2"),
                    instructions = listOf(
                        "Preheat oven to 350 degrees",
                        "Dice potatoes and boil until tender",
                        "In a baking dish, layer cooked potatoes",
                        "Sprinkle cheese on top of potatoes",
                        "Crack eggs over the cheese and potatoes",
                        "Bake in oven for 15-20 minutes until eggs are cooked"
                    ),
                    nutrition = mapOf(
                        "calories" to "550",
                        "total_fat" to "30g",
                        "protein" to "28g",
                        "carbohydrates" to "45g"
                    )
                )
            )
        ),
            onRecipeClick = ::onRecipeClick,
            onRefresh = ::noOp)
    }

    /**
     * Passing the list lambda as content gives it the surface's background and content colors from
     * the Material theme.
     */
    val surfaceComposable = @Composable {
        Surface(content = recipeListComposable)
    }

}
