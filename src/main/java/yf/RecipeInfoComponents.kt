/*
 * Builds the expandable recipe detail cards: information, ingredients, numbered instructions and
 * nutrition. Every card hands its frame to RecipeInfoCard. That frame draws an icon, an uppercased
 * title and an expand/collapse button, and shows the card's content only while expanded is true.
 * The cards keep no state of their own. The caller owns expanded and must flip it when
 * onExpandDescription fires, or the button changes nothing on screen. The list-style cards put a
 * divider between rows but not after the last row. Nutrition can arrive either as a loose
 * name-to-value map or as a RecipeNutrition whose missing numbers are dropped.
 */
package yf

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import app.colors.Colors
import app.nutrition.RecipeNutrition
import app.inject.DrawableRes
import app.inject.StringRes
import java.util.Locale

/**
 * Shows a single block of subtitle text under the information header. The caller's modifier goes
 * to the text itself, with 20dp of top padding added, rather than to the card frame.
 */
@Composable
fun InformationInfoCard(
    subtitle: String,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onExpandDescription: () -> Unit,
) {
    RecipeInfoCard(
        iconRes = DrawableRes.ic_info,
        title = stringResource(id = StringRes.information),
        expanded = expanded,
        onClick = onExpandDescription
    ) {
        Text(
            text = subtitle,
            modifier = modifier.padding(top = 20.dp),
            lineHeight = 24.sp,
            style = MaterialTheme.typography.h6
        )
    }
}
@Composable
fun IngredientsInfoCard(
    ingredients: List<String>,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onExpandDescription: () -> Unit,
) {
    // The caller's modifier is applied twice: once to the card frame and again, with extra top
    // padding, to the inner column.
    RecipeInfoCard(
        iconRes = DrawableRes.ic_recipes,
        title = stringResource(id = StringRes.ingredients),
        modifier = modifier,
        expanded = expanded,
        onClick = onExpandDescription
    ) {
        Column(
            modifier = modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each ingredient is a full-width row with 12dp above and below. An empty list renders
            // the header with an empty body.
            for ((index, ingredient) in ingredients.withIndex()) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 12.dp,
                            bottom = 12.dp
                        ),
                    text = ingredient,
                    style = MaterialTheme.typography.body1
                )
                // A divider is drawn only between rows. With three ingredients, dividers follow
                // index 0 and index 1, and none follows index 2.
                if (index != ingredients.size - 1) {
                    Divider(
                        color = Colors.divider,
                        thickness = 1.dp,
                        startIndent = 0.dp
                    )
                }
            }
        }
    }
}
@Composable
fun InstructionInfoCard(
    instructions: List<String>,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onExpandDescription: () -> Unit,
) {
    RecipeInfoCard(
        iconRes = DrawableRes.ic_instruction,
        title = stringResource(id = StringRes.instruction),
        modifier = modifier,
        expanded = expanded,
        onClick = onExpandDescription
    ) {
        Column(
            modifier = modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            for ((index, step) in instructions.withIndex()) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Step numbers are 1-based. Index 0 becomes "1", which is displayed as "01".
                    // Index 11 becomes "12" and is displayed unchanged.
                    val stepNumber = (index + 1).toString()
                    // A fixed 40dp rounded badge keeps every step number the same size, whether it
                    // has one digit or two.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .background(
                                color = Colors.stepBackground,
                                shape = RoundedCornerShape(8.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // Single-digit step numbers are shown with a leading zero
                        Text(
                            text = if (stepNumber.length == 1) "0${stepNumber.toInt()}" else stepNumber,
                            modifier = Modifier
                                .padding(8.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.caption
                        )
                    }
                    // weight(1f) lets the step text take all the width left after the 40dp badge
                    // and the 16dp gap, so long steps wrap instead of pushing the row wider.
                    Text(
                        text = step,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    }
}
@Composable
fun NutritionInfoCard(
    nutrition: Map<String, Any?>,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onExpandDescription: () -> Unit,
) {
    RecipeInfoCard(
        iconRes = DrawableRes.ic_energy,
        title = stringResource(id = StringRes.nutrition),
        modifier = modifier,
        expanded = expanded,
        onClick = onExpandDescription
    ) {
        Column(
            modifier = modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the map's own key iteration order. The key string is used as the visible
            // label.
            for ((index, nutritionItem) in nutrition.keys.withIndex()) {
                // The value is built with a string template, so a null value is shown as the text
                // "null" and other objects appear through their toString.
                NutritionItem(
                    title = nutritionItem,
                    value = "${nutrition[nutritionItem]}"
                )
                // Compares against the key count so the last entry gets no divider.
                if (index != nutrition.keys.size - 1) {
                    Divider(
                        color = Colors.divider,
                        thickness = 1.dp,
                        startIndent = 0.dp
                    )
                }
            }
        }
    }
}
@Composable
fun NutritionInfoCardFromNutrition(
    nutrition: RecipeNutrition,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onExpandDescription: () -> Unit,
) {
    RecipeInfoCard(
        iconRes = DrawableRes.ic_energy,
        title = stringResource(id = StringRes.nutrition),
        modifier = modifier,
        expanded = expanded,
        onClick = onExpandDescription
    ) {
        // Entries whose value was built from a missing number are left out
        val formattedNutrition = mapOf(
            StringRes.calories to "${nutrition.kcal} kcal",
            StringRes.carbohydrates to "${nutrition.carbs} g",
            StringRes.protein to "${nutrition.protein} g",
            StringRes.fat to "${nutrition.fat} g"
        ).filterValues { !it.contains("null") }

        Column(
            modifier = modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Keys are string resource ids, not display text. They are resolved by the labelRes
            // overload of NutritionItem.
            for ((index, nutritionItem) in formattedNutrition.keys.withIndex()) {
                // The lookup uses a key taken from the same map, so it finds a value. The break
                // would end the loop early only if the lookup returned null.
                NutritionItem(
                    labelRes = nutritionItem,
                    value = formattedNutrition[nutritionItem] ?: break
                )
                // Uses the size after filtering, so the last visible entry has no trailing divider
                // even when later nutrients were dropped.
                if (index != formattedNutrition.keys.size - 1) {
                    Divider(
                        color = Colors.divider,
                        thickness = 1.dp,
                        startIndent = 0.dp
                    )
                }
            }
        }
    }
}
/**
 * Resolves the label from a string resource id. SpaceBetween pushes the label to the start of the
 * row and the value to the end.
 */
@Composable
fun NutritionItem(labelRes: Int, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = stringResource(labelRes),
            style = MaterialTheme.typography.body1
        )
        Text(value)
    }
}
/**
 * Same layout as the resource-id overload, but the label text is used exactly as given.
 */
@Composable
fun NutritionItem(title: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.body1
        )
        Text(value)
    }
}

//region Recipe Info Card
@Composable
fun RecipeInfoCard(
    iconRes: Int,
    title: String,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Shared frame for every info card. Elevation 0 leaves the card flat, so only its background
    // color separates it from its surroundings.
    Surface(
        modifier = modifier,
        color = Colors.cardBackground,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 16.dp),
                    tint = Color.White
                )
                // Uppercasing with Locale.ROOT gives the same result whatever the device language,
                // for example avoiding the Turkish dotted/dotless i mapping. weight(1f) takes the
                // free width and pushes the button to the end of the row.
                Text(
                    text = title.uppercase(Locale.ROOT),
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    style = MaterialTheme.typography.subtitle1
                )
                // Only this 24dp button calls onClick; taps elsewhere on the header do nothing.
                // The arrow icon reflects the current expanded value and does not toggle it
                // itself.
                IconButton(
                    onClick = onClick,
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(
                        imageVector = if (expanded) Icons.Filled.ExpandLess
                        else Icons.Filled.ExpandMore,
                        contentDescription = null,
                        tint = Colors.expandIcon
                    )
                }
            }
            // When expanded changes, the content animates in or out. While expanded is false, only
            // the header row is shown.
            AnimatedVisibility(
                visible = expanded
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The card-specific body is placed in its own top-aligned, start-aligned
                    // column beneath the header.
                    content()
                }
            }
        }
    }
}
//endregion
