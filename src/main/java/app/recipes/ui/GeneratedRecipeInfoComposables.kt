/*
 * Provides composable lambdas for the generated-recipe info screen: tinted icons, a save label,
 * and content that renders GeneratedRecipeInfoScreen. The content uses a fixed sample recipe with
 * no-op back and save callbacks. surfaceLambda wraps that content in a Material Surface, which
 * supplies the theme's surface background and content colour.
 */
package app.recipes.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.inject.DrawableRes
import app.inject.StringRes
import app.recipe.RecipeGeneratedUiModel
import food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeInfoScreen
import graphics.ColorDefaults
import icons.Icons
import vectors.IconResources

object GeneratedRecipeInfoComposables {

    val headerLambda: @Composable () -> Unit = {
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = IconResources.icon(Icons.filled),
            contentDescription = null,
            tint = ColorDefaults.tint()
        )
    }

    val shareIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableRes.ic_share),
            contentDescription = null,
            tint = ColorDefaults.secondaryTint()
        )
    }

    /**
     * The RowScope receiver lets this lambda fill slots typed RowScope.() -> Unit, such as the
     * content of a Material Button.
     */
    val saveButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringRes.save),
            color = ColorDefaults.tint(),
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Ingredients and instructions are plain strings, and nutrition maps keys to preformatted
     * values. The empty onBack and onSave mean both actions do nothing here.
     */
    val recipeContentLambda: @Composable () -> Unit = {
        val sampleModel = RecipeGeneratedUiModel(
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
        GeneratedRecipeInfoScreen(
            recipeGeneratedUiModel = sampleModel,
            onBack = {},
            onSave = {}
        )
    }

    /**
     * Reuses recipeContentLambda as the Surface content, so both lambdas show the same sample
     * recipe.
     */
    val surfaceLambda: @Composable () -> Unit = {
        Surface(
            content = recipeContentLambda
        )
    }
}
