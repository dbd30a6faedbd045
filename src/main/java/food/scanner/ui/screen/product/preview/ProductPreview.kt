/*
 * Shows the product preview sheet. ProductPreviewRoute collects a ProductInfoUiModel from its view
 * model, records a shown event, and hands the state and a logging callback down through
 * ProductModal to BottomSheetContent. That column stacks an optional supplement warning, a
 * clickable product header that navigates to the details route, optional food-exception and
 * suitable-item sections with their own expanded flags, and up to three nutriment rows drawn by
 * NutritionSmall. UnknownProduct is a separate layout for a barcode with no data and takes only a
 * navigateUp callback.
 */
package food.scanner.ui.screen.product.preview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.FoodExceptions
import app.ui.components.Product
import app.ui.components.SuitableItem
import app.ui.components.SupplementWarning
import analytics.events.ProductEvent
import food.scanner.ui.AppRoute
import food.scanner.ui.model.NutrimentType
import food.scanner.ui.model.NutritionRating
import food.scanner.ui.screen.product.details.ProductInfoUiModel
import formatting.AmountFormatter
import app.inject.DrawableRes
import app.inject.StringRes
import analytics.TrackEvent

/**
 * Entry point wired to navigation. It owns the view model lookup and analytics, while everything
 * below it receives only state and callbacks.
 */
@Composable
fun ProductPreviewRoute(
    navigate: (AppRoute) -> Unit,
    model: ProductPreviewViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates are not collected
    // in the background.
    val state by model.productState.collectAsStateWithLifecycle()

    // The shown event is recorded at route level, so the content composables report only click
    // events, through logEvent.
    TrackEvent(ProductEvent.ProductPreviewShown())

    // Passing model::logEvent as a plain function keeps ProductModal and BottomSheetContent free
    // of any view model type.
    ProductModal(
        uiState = state,
        navigate = navigate,
        logEvent = model::logEvent,
    )
}

/**
 * Only forwards to BottomSheetContent with the same arguments.
 */
@Composable
fun ProductModal(
    uiState: ProductInfoUiModel,
    navigate: (AppRoute) -> Unit,
    logEvent: (ProductEvent) -> Unit,
) {
    BottomSheetContent(
        uiState = uiState,
        navigate = navigate,
        logEvent = logEvent,
    )
}

/**
 * Builds the sheet body from one ProductInfoUiModel, top to bottom. Each expandable section
 * toggles its flag and then logs the new value, so a first click on the warning logs
 * SupportAggressorClicked(true) and a second logs SupportAggressorClicked(false). Sections whose
 * data is null or false are left out entirely, not drawn empty.
 */
@Composable
fun BottomSheetContent(
    uiState: ProductInfoUiModel,
    navigate: (AppRoute) -> Unit,
    logEvent: (ProductEvent) -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (uiState.isSupportAggressor) {
            // The remembered flag is tied to this branch. If isSupportAggressor turns false and
            // back, the flag starts again at false.
            var supportAggressorExpanded by remember { mutableStateOf(false) }
            SupplementWarning(
                onClick = {
                    supportAggressorExpanded = !supportAggressorExpanded
                    logEvent(ProductEvent.SupportAggressorClicked(supportAggressorExpanded))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                expanded = supportAggressorExpanded,
            )
        }

        // Product image, brand and name.
        Product(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .clickable {
                    // With a null or empty barcode the click does nothing, so no route is ever
                    // built without a barcode.
                    if (!uiState.barcode.isNullOrEmpty()) {
                        // Only navigate is called here; closing or replacing the sheet is left to
                        // whatever handles the route.
                        navigate(AppRoute.ProductInfoRoute(uiState.barcode))
                    }
                },
            imageUrl = uiState.image.orEmpty(),
            title = uiState.name,
            subtitle = uiState.brand,
            imageSize = 72.dp,
            score = uiState.score,
        )

        // The section shows whenever foodExceptions is non-null, and its click logs
        // FoodExceptionClicked with the new expanded value.
        if (uiState.foodExceptions != null) {
            // As above, this flag resets when foodExceptions becomes null and later returns.
            var foodExceptionsExpanded by remember { mutableStateOf(false) }
            FoodExceptions(
                text = uiState.foodExceptions,
                onClick = {
                    foodExceptionsExpanded = !foodExceptionsExpanded
                    logEvent(ProductEvent.FoodExceptionClicked(foodExceptionsExpanded))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                expanded = foodExceptionsExpanded,
            )
        }
        // Same pattern for suitableItem, logged as SuitableItemClicked; unlike the food-exception
        // section it keeps a 16 dp top padding.
        if (uiState.suitableItem != null) {
            // As above, this flag resets when suitableItem becomes null and later returns.
            var suitableItemExpanded by remember { mutableStateOf(false) }
            SuitableItem(
                text = uiState.suitableItem,
                onClick = {
                    suitableItemExpanded = !suitableItemExpanded
                    logEvent(ProductEvent.SuitableItemClicked(suitableItemExpanded))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                expanded = suitableItemExpanded,
            )
        }
        // Negatives come before positives, so if a type appears in both lists, firstOrNull below
        // picks the negative entry. Null lists count as empty.
        val nutriments = uiState.run {
            val negatives = negativesNutriments.orEmpty()
            val positives = positivesNutriments.orEmpty()
            negatives + positives
        }
        // Only sugar, fat and salt are shown, always in that order, whatever order the lists use.
        // A missing type just skips its row, and other types are never shown here.
        if (nutriments.isNotEmpty()) {
            // Worked case: negatives [SALT 1.2, SUGAR 20] and positives [SALT 0.3] give [SALT 1.2,
            // SUGAR 20, SALT 0.3]. This block draws sugar with 20, the fat block draws nothing,
            // and the salt block draws 1.2. The amount text is the formatter's output, a space,
            // then the unit string.
            nutriments
                .firstOrNull { it.type == NutrimentType.SUGAR }
                ?.let { nutrition ->
                    NutritionSmall(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        title = stringResource(nutrition.type.stringRes),
                        amount = "${AmountFormatter.format(nutrition.amount)} ${stringResource(nutrition.unit.stringRes)}",
                        rating = nutrition.rating,
                        icon = nutrition.type.drawableRes,
                    )
                }
            // Fat is the middle row whenever it is present; if only fat exists, it is the single
            // row shown.
            nutriments
                .firstOrNull { it.type == NutrimentType.FAT }
                ?.let { nutrition ->
                    NutritionSmall(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        title = stringResource(nutrition.type.stringRes),
                        amount = "${AmountFormatter.format(nutrition.amount)} ${stringResource(nutrition.unit.stringRes)}",
                        rating = nutrition.rating,
                        icon = nutrition.type.drawableRes,
                    )
                }
            // Salt is always the last row. The three blocks differ only in the type they look for.
            nutriments
                .firstOrNull { it.type == NutrimentType.SALT }
                ?.let { nutrition ->
                    NutritionSmall(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        title = stringResource(nutrition.type.stringRes),
                        amount = "${AmountFormatter.format(nutrition.amount)} ${stringResource(nutrition.unit.stringRes)}",
                        rating = nutrition.rating,
                        icon = nutrition.type.drawableRes,
                    )
                }
        }
    }
}

/**
 * Layout for a product with no data: an image, two text lines and a back button that only calls
 * navigateUp.
 */
@Composable
fun UnknownProduct(
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier wraps the 16 dp top and 24 dp bottom padding, so a size or background
    // passed in sits outside that padding.
    Column(
        modifier = modifier
            .padding(top = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Decorative image with no content description, so accessibility services do not
            // announce it. The 72 dp size matches the product image in the preview header.
            Image(
                painter = painterResource(DrawableRes.unkown_barcode),
                contentDescription = null,
                modifier = Modifier.size(72.dp)
            )
            Column(
                modifier = Modifier.padding(start = 16.dp),
            ) {
                // Kotlin's uppercase() uses invariant rules, so the label is upper-cased the same
                // way whatever the device locale.
                Text(
                    text = stringResource(StringRes.no_information).uppercase(),
                    style = MaterialTheme.typography.overline,
                )
                Text(
                    text = stringResource(StringRes.unknown_product),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.h6,
                )
            }
        }
        // padding comes before fillMaxWidth, so the button fills the width left after the 32 dp
        // side insets instead of the full width.
        Button(
            onClick = navigateUp,
            modifier = Modifier
                .padding(start = 32.dp, top = 16.dp, end = 32.dp)
                .fillMaxWidth(),
            contentPadding = PaddingValues(16.dp),
        ) {
            Text(text = stringResource(StringRes.back))
        }
    }
}

/**
 * One nutriment row: icon, then a title that takes the free width, then the amount and an optional
 * rating image. The icon is a drawable resource id.
 */
@Composable
fun NutritionSmall(
    icon: Int,
    title: String,
    amount: String,
    rating: NutritionRating?,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is tinted light grey, replacing its own colours, and has no content
        // description; the title beside it carries the name.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = Color.LightGray,
        )
        // weight(1f) lets the title take whatever width is left after the icon, the amount and the
        // trailing slot are measured. This pushes the amount to the row's end, and a long title
        // wraps rather than squeezing them.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body1,
        )
        Text(text = amount)
        if (rating != null) {
            // The rating image is drawn at its drawable's own size, 8 dp after the amount.
            Image(
                painter = painterResource(rating.drawableRes),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp),
            )
        } else {
            // With no rating, an 8 dp gap and a 16 dp box fill the trailing slot, so the amount
            // still keeps a gap from the edge.
            Spacer(modifier = Modifier
                .padding(start = 8.dp)
                .size(16.dp))
        }
    }
}
