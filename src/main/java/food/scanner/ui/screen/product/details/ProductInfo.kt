/*
 * Builds the Compose product details screen from a ProductDetailsState and turns its clicks into
 * navigation, favorite changes and analytics events. ProductInfoRoute collects the view model's
 * state with lifecycle awareness and hands it, with the model's retry, favorite and logging
 * callbacks, to ProductInfoScreen, which picks loading, error or content by state type.
 * ProductContent stacks optional sections in a fixed order inside one vertical scroll, showing
 * each only when its field is present. Three expandable sections keep their flag in a
 * MutableState<Boolean> that top-level helpers read, write and flip. Each toggle writes the new
 * value before logging it, so the event carries the state after the click.
 */
package food.scanner.ui.screen.product.details

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.TrackEvent
import app.colors.ScoreAverageColor
import app.colors.ScoreBadColor
import app.colors.ScoreGoodColor
import app.colors.ScorePoorColor
import app.colors.ScoreVeryGoodColor
import app.colors.SecondaryTextColor
import app.ui.components.CardIconButton
import app.ui.components.FoodExceptions
import app.ui.components.Product
import app.ui.components.ProductLoading
import app.ui.components.SuitableItem
import app.ui.components.SupplementWarning
import formatting.AmountFormatter
import analytics.events.AnalyticsEvent
import analytics.events.ProductEvent
import food.scanner.ui.AppRoute
import food.scanner.ui.model.NutrimentUiModel
import food.scanner.ui.model.NutritionRating
import java.util.Locale

/**
 * Flips the support aggressor flag, then reads it again, so the logged event holds the new value:
 * a collapsed section (false) becomes true and SupportAggressorClicked(true) is sent. Reversing
 * the two steps would log the old value.
 */
fun toggleSupportAggressor(onEvent: (ProductEvent) -> Unit, state: MutableState<Boolean>) {
    writeSupportAggressorExpanded(state, !readSupportAggressorExpanded(state))
    onEvent(ProductEvent.SupportAggressorClicked(readSupportAggressorExpanded(state)))
}

/**
 * Not composable and remembers nothing: each call makes a fresh collapsed flag. It only keeps its
 * value when wrapped in remember or rememberSaveable, as ProductContent does; called bare during
 * composition, it would reset to false on every recomposition.
 */
fun rememberFoodExceptionsState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

/**
 * Plain accessors over the shared flag; the toggle helper and ProductContent both go through them,
 * so reads during composition see writes made in click handlers.
 */
fun readFoodExceptionsExpanded(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeFoodExceptionsExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Same write-then-read order as the support aggressor toggle, so FoodExceptionClicked reports the
 * expanded state after the click.
 */
fun toggleFoodExceptions(onEvent: (ProductEvent) -> Unit, state: MutableState<Boolean>) {
    writeFoodExceptionsExpanded(state, !readFoodExceptionsExpanded(state))
    onEvent(ProductEvent.FoodExceptionClicked(readFoodExceptionsExpanded(state)))
}

/**
 * Same pattern as the food exceptions factory: a new false flag per call, meaningful only inside
 * rememberSaveable.
 */
fun rememberSuitableItemState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

fun readSuitableItemExpanded(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeSuitableItemExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Flips the suitable item flag and logs SuitableItemClicked with the value it now holds.
 */
fun toggleSuitableItem(onEvent: (ProductEvent) -> Unit, state: MutableState<Boolean>) {
    writeSuitableItemExpanded(state, !readSuitableItemExpanded(state))
    onEvent(ProductEvent.SuitableItemClicked(readSuitableItemExpanded(state)))
}

/**
 * Navigation is requested first and the analytics event second; both run on every tap of the score
 * info button.
 */
fun onScoreClick(navigate: (AppRoute) -> Unit, onEvent: (ProductEvent) -> Unit) {
    navigate(AppRoute.ScoringMethodRoute)
    onEvent(ProductEvent.ScoringMethodClicked())
}

/**
 * Does nothing; ProductContent passes it by reference as the IncompleteInfo button handler, so a
 * click there runs no action.
 */
fun noOp() = Unit

/**
 * The event value comes from the uiState captured when the button was composed, not from the model
 * after onFavoriteClick runs. With isFavorite false, AddToFavoriteClicked(true) is logged,
 * whatever the model then does.
 */
fun onFavoriteToggle(onFavoriteClick: () -> Unit, onEvent: (ProductEvent) -> Unit, uiState: ProductInfoUiModel) {
    onFavoriteClick()
    onEvent(ProductEvent.AddToFavoriteClicked(!uiState.isFavorite))
}

fun readSupportAggressorExpanded(state: MutableState<Boolean>): Boolean {
    return state.value
}

fun writeSupportAggressorExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The view model comes from Hilt by default and can be passed in directly. The state is collected
 * with collectAsStateWithLifecycle, so updates are only gathered while the lifecycle is at least
 * started.
 */
@Composable
fun ProductInfoRoute(
    navigate: (AppRoute) -> Unit,
    navigateUp: () -> Unit,
    model: ProductInfoViewModel = hiltViewModel()
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // The positional arguments after the named navigateUp fill tryAgainAction, onFavoriteClick and
    // logEvent in declared order, so their order here must match the ProductInfoScreen signature.
    ProductInfoScreen(
        uiState, navigate, navigateUp = navigateUp,
        model::tryAgain, model::onFavoriteClick, model::logEvent
    )
}

/**
 * Exactly one branch is shown per state. Idle and Loading share the loading view, and both error
 * states share ProductError and the same retry callback, differing only in strings and in the
 * tracked event.
 */
@Composable
fun ProductInfoScreen(
    uiState: ProductDetailsState,
    navigate: (AppRoute) -> Unit,
    navigateUp: () -> Unit,
    tryAgainAction: () -> Unit,
    onFavoriteClick: () -> Unit,
    logEvent: (AnalyticsEvent) -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = navigateUp) {
                        Icon(
                            painter = painterResource(
                                food.scanner.R.drawable.ic_arrow_back
                            ), contentDescription = null
                        )
                    }
                },
                elevation = 0.dp
            )
        }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            // Modifier.weight(1f) comes from the enclosing Column, so the content takes the height
            // left under the top bar, and its own vertical scroll has a bounded height to scroll
            // within.
            when (uiState) {
                is ProductDetailsState.Success ->
                    ProductContent(
                        uiState.product, navigate, onFavoriteClick,
                        Modifier.weight(1f), logEvent = logEvent
                    )
                is ProductDetailsState.Idle, is ProductDetailsState.Loading ->
                    ProductLoading()
                is ProductDetailsState.Error -> {
                    // The no-internet view is tracked from composition, alongside the error UI it
                    // reports.
                    TrackEvent(ProductEvent.NoInternetConnectionShown())
                    ProductError(
                        titleRes = app.inject.StringRes.no_internet_connection_title,
                        messageRes = app.inject.StringRes.no_internet_connection_message_product_info,
                        app.inject.StringRes.try_again, tryAgainAction
                    )
                }
                is ProductDetailsState.UnknownError -> {
                    // Any state type other than Success, Idle, Loading or Error lands here only if
                    // it is UnknownError; it reuses the try again button with the generic error
                    // strings.
                    TrackEvent(ProductEvent.SomethingWentWrongShown())
                    ProductError(
                        titleRes = app.inject.StringRes.unknown_error_title,
                        messageRes = app.inject.StringRes.unknown_error_message,
                        app.inject.StringRes.try_again, tryAgainAction
                    )
                }
            }
        }
    }
}

/**
 * The sections are drawn in a fixed order: warning, header, food exceptions, suitable item,
 * negative and positive nutriments, score, allergens, meal type, general info, incomplete info,
 * favorite button. The scroll state defaults to a remembered one, so a caller can pass its own to
 * control or observe scrolling.
 */
@Composable
fun ProductContent(
    uiState: ProductInfoUiModel,
    navigate: (AppRoute) -> Unit,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    logEvent: (AnalyticsEvent) -> Unit
) {
    // ProductShown is sent from composition of the content, and not from the loading or error
    // views.
    TrackEvent(ProductEvent.ProductShown())
    Column(modifier = modifier.verticalScroll(scrollState)) {
        if (uiState.isSupportAggressor) {
            // Plain remember, unlike the food exceptions and suitable item sections, so this
            // expanded flag resets to collapsed when the activity is recreated. Because it sits
            // inside the if, the flag is also dropped whenever isSupportAggressor turns false.
            val showSupportAggressor = remember { mutableStateOf(false) }
            SupplementWarning(
                onClick = { toggleSupportAggressor(logEvent, showSupportAggressor) },
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                expanded = readSupportAggressorExpanded(showSupportAggressor)
            )
        }
        // Product takes a non-null imageUrl, so a missing image is passed through orEmpty; name,
        // brand and score are forwarded as they are.
        Product(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
            imageUrl = uiState.image.orEmpty(),
            title = uiState.name,
            subtitle = uiState.brand,
            score = uiState.score
        )
        if (uiState.foodExceptions != null) {
            // rememberSaveable runs the factory only once, and keeps the expanded flag across
            // recreation. rememberFoodExceptionsState itself is not composable and does no
            // remembering.
            val showFoodExceptions = rememberSaveable { rememberFoodExceptionsState() }
            FoodExceptions(
                uiState.foodExceptions,
                onClick = { toggleFoodExceptions(logEvent, showFoodExceptions) },
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                expanded = readFoodExceptionsExpanded(showFoodExceptions)
            )
        }
        // Kept with rememberSaveable like the food exceptions flag, so it survives recreation, but
        // is dropped whenever suitableItem becomes null and the block leaves composition.
        if (uiState.suitableItem != null) {
            val showSuitableItem = rememberSaveable { rememberSuitableItemState() }
            SuitableItem(
                uiState.suitableItem,
                onClick = { toggleSuitableItem(logEvent, showSuitableItem) },
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                expanded = readSuitableItemExpanded(showSuitableItem)
            )
        }
        // The check is for null only: an empty list still draws the section header with no rows.
        // Negatives always come before positives.
        if (uiState.negativesNutriments != null) Nutriments(
            nutriments = uiState.negativesNutriments,
            title = stringResource(app.inject.StringRes.negatives),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
        )
        if (uiState.positivesNutriments != null) Nutriments(
            nutriments = uiState.positivesNutriments,
            title = stringResource(app.inject.StringRes.positives),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp)
        )
        // The score card needs a score; ProductScore maps it to a color and label, and its info
        // button goes to the scoring method route through onScoreClick.
        if (uiState.score != null) ProductScore(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
            score = uiState.score,
            onClick = { onScoreClick(navigate, logEvent) }
        )
        // Unlike nutriments, allergens must be both non-null and non-empty for the card to show.
        uiState.allergens?.let { allergens ->
            if (allergens.isNotEmpty()) ProductTextCard(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                title = stringResource(app.inject.StringRes.allergens),
                text = allergens
            )
        }
        uiState.typeOfMeal?.let { typeOfMeal ->
            if (typeOfMeal.isNotEmpty()) {
                // Exact, case-sensitive match: category "Food" gives the type of meal title, and
                // anything else, including "food" or null, gives the product features title over
                // the same typeOfMeal text.
                val title = if (uiState.category == "Food")
                    app.inject.StringRes.type_of_meal
                else app.inject.StringRes.product_features
                ProductTextCard(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    title = stringResource(title), text = typeOfMeal
                )
            }
        }
        // The card is shown whenever generalInfo exists, even if all four of its fields are null,
        // in which case only its header is drawn.
        uiState.generalInfo?.let { generalInfo ->
            ProductGeneralInfo(
                generalInfo.servingSize, generalInfo.servingCount,
                generalInfo.category, generalInfo.country,
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp)
            )
        }
        if (uiState.isIncompleteInfo) IncompleteInfo(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
            onButtonClick = ::noOp
        )
        // Icon and label are chosen from the same flag: a favorite shows the added icon with the
        // remove label, otherwise the add icon with the add label.
        val buttonIcon = if (uiState.isFavorite)
            app.inject.DrawableRes.ic_favorite_added
        else app.inject.DrawableRes.ic_favorite_add
        val buttonText = if (uiState.isFavorite)
            app.inject.StringRes.remove_from_favorites
        else app.inject.StringRes.add_to_favorites
        // The lambda captures this uiState, which onFavoriteToggle reads to log the intended new
        // favorite value.
        CardIconButton(
            onClick = { onFavoriteToggle(onFavoriteClick, logEvent, uiState) },
            titleRes = buttonText, iconRes = buttonIcon,
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp)
        )
        // Bottom space after the last card, since every card above only pads its start, top and
        // end.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * iconRes is a drawable resource id passed straight to painterResource. Nutriments passes
 * nutriment.type.drawableRes here.
 */
@Composable
fun ProductNutrition(
    modifier: Modifier = Modifier,
    iconRes: Int,
    title: String,
    unit: String? = null,
    amount: String,
    nutritionRating: NutritionRating?
) {
    // The middle column takes weight(1f), so the icon keeps 40dp on the left, the amount and
    // rating stay at the right edge, and title and unit use whatever width remains.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip comes before background, so the translucent white fill takes the 8dp rounded shape;
        // ContentScale.Inside keeps the icon from being scaled up past its own size.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White.copy(alpha = 0.2f)),
            contentScale = ContentScale.Inside
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp).weight(1f)
        ) {
            Text(
                text = title,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body1
            )
            // Null, empty and whitespace-only units are all skipped. Nutriments leaves unit at its
            // default null, so its rows never show this line.
            if (!unit.isNullOrBlank()) {
                Text(
                    text = unit,
                    style = MaterialTheme.typography.body2
                )
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = amount
            )
            // When a rating exists its drawable comes from the NutritionRating; otherwise a spacer
            // of 8dp padding plus a 16dp box takes its place, so amounts without a rating are not
            // pushed flush to the edge.
            if (nutritionRating != null) {
                Image(
                    painter = painterResource(nutritionRating.drawableRes),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp)
                )
            } else {
                Spacer(modifier = Modifier.padding(start = 8.dp).size(16.dp))
            }
        }
    }
}

@Composable
fun ProductGeneralInfo(
    servingSize: ProductInfoUiModel.GeneralInfo.ServingSize?,
    servingCount: String?, category: String?,
    country: String?,
    modifier: Modifier = Modifier
) {
    // Each of the four rows appears only when its value is non-null, in the order serving size,
    // serving count, category, country.
    Card(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Uppercasing with Locale.ROOT gives the same result on every device locale, which the
            // default locale would not, for example with Turkish dotted and dotless i.
            Text(
                text = stringResource(
                    app.inject.StringRes.general_info
                ).uppercase(Locale.ROOT),
                modifier = Modifier.padding(
                    start = 16.dp, top = 16.dp,
                    end = 16.dp, bottom = 8.dp
                ),
                style = MaterialTheme.typography.overline
            )
            // Joins value and unit symbol with a space, leaving out whichever is null: value 30
            // with symbol g gives "30 g", and a missing unit gives "30".
            servingSize?.let { sizeUnit ->
                ProductGeneralInfoItem(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    title = stringResource(
                        app.inject.StringRes.serving_size
                    ),
                    text = listOfNotNull(sizeUnit.value, sizeUnit.unit?.symbol).joinToString(" ")
                )
            }
            servingCount?.let { count ->
                ProductGeneralInfoItem(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    title = stringResource(
                        app.inject.StringRes.serving_count
                    ),
                    text = count
                )
            }
            category?.let { category ->
                ProductGeneralInfoItem(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    title = stringResource(
                        app.inject.StringRes.category
                    ),
                    text = category
                )
            }
            country?.let { region ->
                ProductGeneralInfoItem(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    title = stringResource(
                        app.inject.StringRes.country
                    ),
                    text = region
                )
            }
        }
    }
}

@Composable
fun ProductGeneralInfoItem(
    modifier: Modifier = Modifier,
    title: String, text: String
) {
    // A medium-weight label over its plain value, used for each general info row.
    Column(
        modifier = modifier
    ) {
        Text(text = title, fontWeight = FontWeight.Medium)
        Text(text = text)
    }
}

@Composable
fun ProductScore(
    modifier: Modifier = Modifier,
    score: Int, onClick: () -> Unit
) {
    // Scores 1 to 4 pick their own color and label; every other value, including 0, negatives and
    // anything above 4, falls to the very good color and label. For example 3 gives the average
    // pair and 7 the very good pair.
    val (color, text) = when (score) {
        1 -> ScoreBadColor to
                app.inject.StringRes.bad_nutritional_quality
        2 -> ScorePoorColor to
                app.inject.StringRes.poor_nutritional_quality
        3 -> ScoreAverageColor to
                app.inject.StringRes.average_nutritional_quality
        4 -> ScoreGoodColor to
                app.inject.StringRes.good_nutritional_quality
        else -> ScoreVeryGoodColor to
                app.inject.StringRes.very_good_nutritional_quality
    }
    Card(
        modifier = modifier,
        elevation = 1.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(app.inject.StringRes.total_score).uppercase(Locale.ROOT),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.overline
                )
                // The 24dp info button fires onClick, which in ProductContent navigates to the
                // scoring method and logs the click.
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.size(24.dp)
                ) {
                    Image(
                        painter = painterResource(app.inject.DrawableRes.ic_info),
                        contentDescription = null
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same score is drawn as a number inside a tile filled with the color chosen
                // above.
                Rating(
                    value = score,
                    modifier = Modifier.size(40.dp),
                    backgroundColor = color
                )
                Text(
                    text = stringResource(text),
                    modifier = Modifier
                        .padding(start = 16.dp)
                )
            }
        }
    }
}

/**
 * Shared by the allergens and meal type cards: the title is uppercased with Locale.ROOT as a small
 * overline header, with the text in medium body2 below.
 */
@Composable
fun ProductTextCard(
    modifier: Modifier = Modifier,
    title: String, text: String
) {
    Card(
        modifier = modifier,
    ) {
        Column {
            Text(
                text = title.uppercase(Locale.ROOT),
                modifier = Modifier.padding(
                    start = 16.dp, top = 16.dp,
                    end = 16.dp, bottom = 8.dp
                ),
                style = MaterialTheme.typography.overline
            )
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2,
            )
        }
    }
}

/**
 * Caller modifiers come first in the chain, so a size the caller sets takes precedence over the
 * 40dp here. Clipping before background rounds the filled tile, and the number is centered in it.
 */
@Composable
fun Rating(
    value: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primary,
    textColor: Color = Color.White,
    style: TextStyle = MaterialTheme.typography.body2
) {
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = value.toString(),
            color = textColor,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = style
        )
    }
}

/**
 * The button runs onButtonClick as given; ProductContent passes noOp.
 */
@Composable
fun IncompleteInfo(
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit
) {
    Card(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = stringResource(
                    app.inject.StringRes.incomplete_info_title
                ),
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = stringResource(
                    app.inject.StringRes.incomplete_info_text
                ),
                modifier = Modifier.padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
            OutlinedButton(
                onClick = onButtonClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                shape = RoundedCornerShape(16.dp),
                border = BorderStroke(1.dp, MaterialTheme.colors.primary),
                contentPadding = PaddingValues(16.dp)
            ) {
                Text(
                    text = stringResource(
                        app.inject.StringRes.add_product_info
                    )
                )
            }
        }
    }
}

/**
 * The header row puts the section title on the left and the per 100 g label on the right, both in
 * the overline style.
 */
@Composable
fun Nutriments(
    nutriments: List<NutrimentUiModel>,
    title: String, modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.padding(vertical = 8.dp)
        ) {
            // ProvideTextStyle sets overline for both header texts at once; the title's weight(1f)
            // pushes the per 100 g label to the far end.
            ProvideTextStyle(MaterialTheme.typography.overline) {
                Text(
                    text = title.uppercase(Locale.ROOT),
                    modifier = Modifier.weight(1f)
                )
                Text(
                    text = stringResource(
                        app.inject.StringRes.per_100_g
                    ).uppercase(Locale.ROOT)
                )
            }
        }
        // Rows follow the list order. The amount is formatted by AmountFormatter.format and
        // followed by the unit's label string.
        nutriments.forEach { nutriment ->
            ProductNutrition(
                modifier = Modifier.padding(vertical = 12.dp),
                iconRes = nutriment.type.drawableRes,
                title = stringResource(nutriment.type.stringRes),
                amount = "${AmountFormatter.format(nutriment.amount)} ${
                    stringResource(nutriment.unit.stringRes)
                }",
                nutritionRating = nutriment.rating
            )
        }
    }
}

/**
 * Titles, message and button label are string resource ids resolved here. The column fills the
 * height its parent gives and centers its content in it, so the error sits mid-screen under the
 * top bar.
 */
@Composable
fun ProductError(
    titleRes: Int,
    messageRes: Int,
    buttonRes: Int, onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(titleRes),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Text(
            text = stringResource(messageRes),
            modifier = Modifier.padding(top = 8.dp),
            color = SecondaryTextColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        // The retry button is outlined in the primary color with primary-colored text, and runs
        // onButtonClick, which ProductInfoScreen binds to the model's tryAgain.
        OutlinedButton(
            onClick = onButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            border = BorderStroke(1.dp, MaterialTheme.colors.primary),
            shape = RoundedCornerShape(16.dp),
            contentPadding = PaddingValues(16.dp)
        ) {
            Text(
                text = stringResource(buttonRes),
                color = MaterialTheme.colors.primary
            )
        }
    }
}
