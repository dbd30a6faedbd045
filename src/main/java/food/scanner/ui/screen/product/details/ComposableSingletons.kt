/*
 * Holds composable lambdas as vals of a singleton object, so each lambda is created once when the
 * object is initialized and can then be handed to composables as slot content. The title, label
 * and icon lambdas read strings, drawables and colors when they are composed. `previewContent`
 * builds a fixed `ProductDetailsState.Success` from a sample `ProductInfoUiModel` and renders
 * `ProductInfoScreen` with it, and `surfaceContent` draws that same preview inside a `Surface`.
 */
package food.scanner.ui.screen.product.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import food.scanner.ui.model.MeasureUnit
import food.scanner.ui.model.NutrimentType
import food.scanner.ui.model.NutrimentUiModel
import food.scanner.ui.model.NutritionRating
import food.scanner.ui.screen.product.details.ProductInfoUiModel.GeneralInfo
import food.scanner.R
import app.colors.Colors

object ComposableSingletons {
    val productInfoTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.product_info))
    }

    /**
     * The null `contentDescription` makes accessibility services treat this icon as decorative, so
     * it is not announced.
     */
    val defaultIcon: @Composable () -> Unit = {
        Icon(x1.c_2.a(Icons.Default), contentDescription = null)
    }

    /**
     * This icon uses an explicit tint from `Colors.iconTint()` instead of the ambient content
     * color, so it keeps that color wherever it is placed.
     */
    val infoIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            tint = Colors.iconTint()
        )
    }

    /**
     * The `RowScope` receiver means this lambda can only be passed to a slot that expects
     * row-scoped content, such as a button's content.
     */
    val updateInfoLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.update_info), color = MaterialTheme.colors.j())
    }

    /**
     * The sample fills both nutriment lists with three entries each, and gives SALT a null rating,
     * so the preview shows a nutriment without a rating next to rated ones. `uuid`, the top-level
     * `category` and `servingSize` are left at their null defaults. The five trailing empty
     * lambdas fill the screen's remaining positional parameters after `state`, so those callbacks
     * do nothing in the preview.
     */
    val previewContent: @Composable () -> Unit = {
        ProductInfoScreen(state = ProductDetailsState.Success(
            productInfo = ProductInfoUiModel(
                name = "Nutella",
                brand = "Ferrero",
                image = "https://images.openfoodfacts.org/images/products/301/762/042/2003/front_en.536.full.jpg",
                score = 5,
                allergens = "Gluten, Peanuts, Eggs, Milk,  Lupin",
                negativesNutriments = listOf(
                    NutrimentUiModel(
                        type = NutrimentType.FAT,
                        value = 43f,
                        measureUnit = MeasureUnit.GRAM,
                        rating = NutritionRating.BAD
                    ),
                    NutrimentUiModel(
                        type = NutrimentType.SUGAR,
                        value = 13f,
                        measureUnit = MeasureUnit.GRAM,
                        rating = NutritionRating.BAD
                    ),
                    NutrimentUiModel(
                        type = NutrimentType.SALT,
                        value = 7f,
                        measureUnit = MeasureUnit.GRAM,
                        rating = null
                    )
                ),
                positivesNutriments = listOf(
                    NutrimentUiModel(
                        type = NutrimentType.SODIUM,
                        value = 12f,
                        measureUnit = MeasureUnit.GRAM,
                        rating = NutritionRating.GOOD
                    ),
                    NutrimentUiModel(
                        type = NutrimentType.ENERGY,
                        value = 330f,
                        measureUnit = MeasureUnit.KILOCALORIES,
                        rating = NutritionRating.GOOD
                    ),
                    NutrimentUiModel(
                        type = NutrimentType.CARBOHYDRATES,
                        value = 12f,
                        measureUnit = MeasureUnit.GRAM,
                        rating = NutritionRating.GOOD
                    )
                ),
                foodExceptions = "Synthetic cosmetics allergens",
                barcode = "",
                suitableItem = "Without paraben",
                typeOfMeal = "Kosher, Vega, Palm oil free",
                isFavorite = true,
                isSupportAggressor = true,
                generalInfo = GeneralInfo(
                    servingCount = "4",
                    country = "Ukraine",
                    category = "Other"
                )
            )
        ),
            {},
            {},
            {},
            {},
            {}
        )
    }

    /**
     * `previewContent` is passed as the `Surface` content, so the screen is drawn on top of the
     * surface's background and content color.
     */
    val surfaceContent: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
