/*
 * Shows a fixed explainer screen about how products are scored: a back-arrow top bar over a
 * scrolling column of headings, paragraphs, three risk-level rows and three organization rows. All
 * text comes from string resources. ScoringMethodScreen owns the scroll state and lays out the
 * sections. RiskLevel and Organization are reusable rows that take resource ids plus an outer
 * modifier, and the screen uses that modifier to set the spacing between rows. The only state is
 * the scroll position, and navigateUp is the only action the screen triggers.
 */
package lf

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.inject.DrawableRes
import app.inject.StringRes
import app.colors.Colors
import analytics.TrackEvent
import analytics.events.ProductEvent

/**
 * The only input is navigateUp, which is wired to the back arrow. Reading scrollState.value for
 * the elevation makes the top bar recompose as the content scrolls, so the shadow appears as soon
 * as the position leaves 0.
 */
@Composable
fun ScoringMethodScreen(navigateUp: () -> Unit) {
    // The same state drives the Column's verticalScroll and the top bar elevation, which is 0
    // while the content sits at its start and 4dp otherwise; both must read this one instance.
    val scrollState = rememberScrollState()
    // Called from the composable body, not from a click handler, so it fires as part of composing
    // this screen.
    TrackEvent(ProductEvent.ScoringMethodShown())
    // The Scaffold padding is applied before verticalScroll, so the top bar inset stays fixed
    // outside the scrolling area; putting verticalScroll first would let that inset scroll away
    // with the text.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(
                        onClick = navigateUp
                    ) {
                        // The arrow drawable comes from food.scanner.R, while the rest of the
                        // screen reads resources through DrawableRes and StringRes.
                        Icon(
                            painter = painterResource(food.scanner.R.drawable.arrow_left),
                            contentDescription = null
                        )
                    }
                },
                elevation = (if (scrollState.value == 0) 0 else 4).dp
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .then(Modifier.padding(horizontal = 16.dp))
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title uses h2. Everything after it uses body2, with Medium weight marking the
            // section headings.
            Text(
                text = stringResource(StringRes.how_are_food_products_rated),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.h2
            )
            // Arrangement.Top adds no space between children, so each top-level paragraph sets its
            // own 16dp top padding.
            Text(
                text = stringResource(StringRes.scoring_method_based_on),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.body2
            )
            // Section headings get 16dp above them, and their body text only 8dp, which keeps each
            // body visually tied to its heading.
            Text(
                text = stringResource(StringRes.scoring_method_nutritional_value),
                modifier = Modifier.padding(top = 16.dp),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2
            )
            // The 8dp top padding here is the only gap between this paragraph and its heading.
            Text(
                text = stringResource(StringRes.scoring_method_nutritional_value_text),
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.body2
            )
            Text(
                text = stringResource(StringRes.scoring_method_additives),
                modifier = Modifier.padding(top = 16.dp),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2
            )
            Text(
                text = stringResource(StringRes.scoring_method_additives_text),
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.body2
            )
            // This introductory line has normal weight, unlike the section headings. The risk rows
            // below bring their own vertical spacing.
            Text(
                text = stringResource(StringRes.scoring_method_risk_level),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.body2
            )
            // Vertical padding applies above and below each row, so neighbouring paddings add up:
            // 16+8 = 24dp between the first two rows and 8+16 = 24dp between the last two. That is
            // why the middle row uses 8dp.
            RiskLevel(
                modifier = Modifier.padding(vertical = 16.dp),
                iconRes = DrawableRes.ic_bad,
                color = Colors.highRiskColor,
                textRes = StringRes.to_avoid
            )
            RiskLevel(
                modifier = Modifier.padding(vertical = 8.dp),
                iconRes = DrawableRes.ic_normal,
                color = Colors.moderateRiskColor,
                textRes = StringRes.modarate_risk
            )
            // This row's 16dp bottom padding plus the next Text's 16dp top padding gives a 32dp
            // gap before the standards paragraph.
            RiskLevel(
                modifier = Modifier.padding(vertical = 16.dp),
                iconRes = DrawableRes.ic_good,
                color = Colors.noRiskColor,
                textRes = StringRes.no_risk
            )
            // The first organization has no padding, so this Text's 16dp top padding is the whole
            // gap between the two.
            Text(
                text = stringResource(StringRes.scoring_method_standards),
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.body2
            )
            // Only the middle organization is padded, 16dp above and below, which gives even 16dp
            // gaps between the three rows.
            Organization(
                iconRes = DrawableRes.efsa,
                nameRes = StringRes.efsa,
                descriptionRes = StringRes.efsa_full
            )
            Organization(
                modifier = Modifier.padding(vertical = 16.dp),
                iconRes = DrawableRes.iarc,
                nameRes = StringRes.iarc,
                descriptionRes = StringRes.iarc_full
            )
            Organization(
                iconRes = DrawableRes.ress,
                nameRes = StringRes.independent_studies,
                descriptionRes = StringRes.independent_studies_full
            )
            // The last organization also has no padding, so this 16dp top padding is the whole gap
            // above the heading.
            Text(
                text = stringResource(StringRes.scoring_method_organic_products),
                modifier = Modifier.padding(top = 16.dp),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2
            )
            // The bottom padding keeps the last paragraph off the end of the scrolled content.
            Text(
                text = stringResource(StringRes.scoring_method_organic_products_text),
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * One color both tints the icon and, at 25% alpha, fills the rounded tile behind it. iconRes and
 * textRes are resource ids.
 */
@Composable
fun RiskLevel(
    modifier: Modifier = Modifier,
    iconRes: Int,
    color: Color = Color.LightGray,
    textRes: Int
) {
    // The caller's modifier goes on the outer Row, so padding passed in surrounds the tile and
    // text together. CenterVertically centres the text against the 40dp tile.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 24dp icon centred in a 40dp tile leaves an 8dp margin on every side.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(color.copy(alpha = 0.25f)),
            contentAlignment = Alignment.Center
        ) {
            // The tint paints the icon in color at full alpha, so the icon and its 25% tile share
            // one hue.
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = color
            )
        }
        // Horizontal padding puts 16dp between the tile and the text, and also 16dp after the
        // text.
        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(horizontal = 16.dp),
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Shows a 72dp logo beside a column holding the name above the description. All three parameters
 * are resource ids.
 */
@Composable
fun Organization(
    modifier: Modifier = Modifier,
    iconRes: Int,
    nameRes: Int,
    descriptionRes: Int
) {
    // The modifier goes on the outer Row, which is how the screen spaces only the middle
    // organization. CenterVertically centres the text column against the logo.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The Image keeps its default ContentScale.Fit, so the logo is scaled into the 72dp square
        // with its aspect ratio kept.
        Image(
            modifier = Modifier.size(72.dp),
            painter = painterResource(iconRes),
            contentDescription = null
        )
        // The 16dp start padding is the only space between the logo and the text.
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The name is upper-cased at display time, so its string resource keeps normal case.
            // uppercase() ignores the device locale.
            Text(
                text = stringResource(nameRes).uppercase(),
                style = MaterialTheme.typography.overline
            )
            // Unlike the name, the description keeps the case of its resource and is drawn at
            // Medium weight.
            Text(
                text = stringResource(descriptionRes),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.body2
            )
        }
    }
}
