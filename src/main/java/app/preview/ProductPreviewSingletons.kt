/*
 * Holds Composable lambdas for previewing the product modal. Each is created once as an object
 * property, so the same lambda instance is reused instead of being rebuilt. surfaceLambda wraps
 * productModalLambda in a Material Surface. productModalLambda renders ProductModal with a fixed
 * sample product. okayTextLambda stands apart: it is a RowScope lambda that shows the localized
 * okay string, matching row-based content slots such as a button's.
 */
package app.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.inject.StringRes
import food.scanner.ui.model.MeasureUnit
import food.scanner.ui.model.NutrimentType
import food.scanner.ui.model.NutrimentUiModel
import food.scanner.ui.model.NutritionRating
import food.scanner.ui.screen.product.details.ProductInfoUiModel
import food.scanner.ui.screen.product.preview.ProductModal

/**
 * Singleton Composable lambdas for the product preview.
 */
internal object ProductPreviewSingletons {
    val okayTextLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringRes.okay))
    }

    /**
     * All sample values are hard-coded, and the barcode is empty. The navigate and logEvent
     * callbacks do nothing, so taps inside the previewed modal render but trigger no navigation or
     * logging.
     */
    val productModalLambda: @Composable () -> Unit = {
        ProductModal(
            product = ProductInfoUiModel(
                name = "Nutella",
                typeOfMeal = "Kosher, Vega, Palm oil free",
                negativesNutriments = listOf(
                    NutrimentUiModel(NutrimentType.FAT, 43f, MeasureUnit.GRAM, NutritionRating.BAD),
                    NutrimentUiModel(NutrimentType.SUGAR, 13f, MeasureUnit.GRAM, NutritionRating.BAD),
                    NutrimentUiModel(NutrimentType.SALT, 7f, MeasureUnit.GRAM, NutritionRating.NEUTRAL)
                ),
                positivesNutriments = listOf(
                    NutrimentUiModel(NutrimentType.SODIUM, 12f, MeasureUnit.GRAM, NutritionRating.GOOD),
                    NutrimentUiModel(NutrimentType.ENERGY, 330f, MeasureUnit.KILOCALORIES, NutritionRating.GOOD),
                    NutrimentUiModel(NutrimentType.CARBOHYDRATES, 12f, MeasureUnit.GRAM, NutritionRating.GOOD)
                ),
                allergens = "Gluten, Peanuts, Eggs, Milk,  Lupin",
                isVegetarian = true,
                suitableItem = "Without paraben",
                image = "https://images.openfoodfacts.org/images/products/301/762/042/2003/front_en.536.full.jpg",
                score = 5,
                barcode = "",
                foodExceptions = "Synthetic cosmetics allergens",
                brand = "Ferrero",
                isFavorite = true,
                generalInfo = ProductInfoUiModel.GeneralInfo(
                    quantity = "4",
                    prodCountry = "Ukraine",
                    manufacturingProcess = "Other"
                )
            ),
            navigate = {},
            logEvent = {}
        )
    }
    /**
     * The Surface supplies a themed background and content color behind the modal. It passes the
     * existing productModalLambda instance rather than creating a new lambda.
     */
    val surfaceLambda: @Composable () -> Unit = {
        Surface(
            content = productModalLambda
        )
    }
}
