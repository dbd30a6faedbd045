/*
 * Builds the recipe filter screen in Compose, which lets the user tick filters in four groups and
 * then opens a recipe query built from them. FiltersRoute collects the view model's UI state and
 * wraps the view model's calls in remembered callbacks. It then hands these, with the current
 * selection, to the stateless FiltersScreen. FiltersScreen draws one FilterCard per group, and
 * each card lists a FilterItem per filter through FilterContent. A checkbox tap goes back to the
 * view model's toggleFilter, and the tick button turns the view model's filterLabels into an
 * AppRoute.RecipesQueryRoute.
 */
package food.scanner.ui.screen.recipes.filters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.filters.FiltersUiState
import app.filters.FiltersViewModel
import food.scanner.ui.AppRoute
import food.scanner.ui.screen.recipes.filters.filter.RecipeFilter
import app.colors.Colors
import food.scanner.ui.screen.recipes.filters.filter.RecipeFilterType
import food.scanner.ui.screen.recipes.filters.filter.RecipeFilterType.CALORIES
import food.scanner.ui.screen.recipes.filters.filter.RecipeFilterType.COOKING_TIME
import food.scanner.ui.screen.recipes.filters.filter.RecipeFilterType.DIET_TYPE
import food.scanner.ui.screen.recipes.filters.filter.RecipeFilterType.MEALS
import food.scanner.R

@Composable
fun FiltersRoute(
    navigate: (AppRoute) -> Unit,
    navigateUp: () -> Unit,
    viewModel: FiltersViewModel = hiltViewModel()
) {
    // The state is collected with the lifecycle, so collection pauses while the screen is below
    // the started state instead of running in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keying on navigate and viewModel keeps one lambda instance across recompositions, so the
    // tick button is not handed a new callback each time.
    val onNavigate: () -> Unit = remember(navigate, viewModel) {
        {
            // filterLabels is read when the tick is pressed, not when the screen composes, so the
            // route carries the labels current at that moment, one argument per filter type.
            navigate(
                AppRoute.RecipesQueryRoute(
                    courses = viewModel.filterLabels[MEALS],
                    calories = viewModel.filterLabels[CALORIES],
                    time = viewModel.filterLabels[COOKING_TIME],
                    diet = viewModel.filterLabels[DIET_TYPE]
                )
            )
        }
    }
    // The bound reference is remembered per view model so every FilterItem receives the same
    // callback instance and its own remember keys stay unchanged.
    val onFilterClick = remember(viewModel) { viewModel::toggleFilter }
    // The selection is read here and passed down as a plain map, so the screen composables hold no
    // selection state of their own.
    FiltersScreen(uiState, onNavigate, navigateUp, onFilterClick, viewModel.selectedFilters.value)
}

@Composable
fun FiltersScreen(
    uiState: FiltersUiState,
    navigate: () -> Unit,
    navigateUp: () -> Unit,
    onFilterClick: (RecipeFilterType, RecipeFilter) -> Unit,
    selectedFilters: Map<RecipeFilterType, List<RecipeFilter>> = mapOf()
) {
    // Remembering the scroll state keeps the list's position across recompositions.
    val scrollState = rememberScrollState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.filters_top_bar)) },
                navigationIcon = {
                    IconButton(onClick = navigateUp) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(
                        onClick = navigate,
                        enabled = uiState.isSelectButtonEnable
                    ) {
                        // The tick draws in its drawable's own colours when selection is allowed
                        // and turns gray while isSelectButtonEnable is false, matching the
                        // disabled button.
                        Icon(
                            painter = painterResource(R.drawable.ic_tick),
                            contentDescription = null,
                            tint = when (uiState.isSelectButtonEnable) {
                                true -> Color.Unspecified
                                false -> Color.Gray
                            }
                        )
                    }
                },
                elevation = 0.dp,
            )
        },
        content = { paddingValue ->
            Column(
                modifier = Modifier
                    .padding(paddingValue)
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Filters: Meals
                FilterCard(
                    iconRes = R.drawable.ic_filter_meals,
                    titleRes = R.string.filters_title_meals
                ) {
                    // orEmpty lets a group with no entry in the selection map render with every
                    // box unchecked instead of needing a null check further down.
                    FilterContent(uiState.meals, MEALS, onFilterClick, selectedFilters[MEALS].orEmpty())
                }

                // Filters: Calories
                FilterCard(
                    iconRes = R.drawable.ic_filter_calories,
                    titleRes = R.string.filters_title_calories
                ) {
                    FilterContent(uiState.calories, CALORIES, onFilterClick, selectedFilters[CALORIES].orEmpty())
                }

                // Filters: Cooking Time
                FilterCard(
                    iconRes = R.drawable.ic_filter_cooking_time,
                    titleRes = R.string.filters_title_cocking_time
                ) {
                    FilterContent(uiState.cookingTime, COOKING_TIME, onFilterClick, selectedFilters[COOKING_TIME].orEmpty())
                }

                // Filters: Diet Type
                FilterCard(
                    iconRes = R.drawable.ic_filter_diet_type,
                    titleRes = R.string.filters_title_diet_type,
                    modifier = Modifier.padding(bottom = 8.dp)
                ) {
                    // Only this last card gets bottom padding, which leaves a gap after it at the
                    // end of the scrolled column.
                    FilterContent(uiState.dietType, DIET_TYPE, onFilterClick, selectedFilters[DIET_TYPE].orEmpty())
                }
            }
        }
    )
}

/**
 * Draws one filter row: its label, a checkbox reflecting isChecked, and an optional divider below.
 * The box never changes itself; a tap reports the type and filter, and the new state arrives
 * through isChecked.
 */
@Composable
fun FilterItem(
    filter: RecipeFilter,
    recipeFilterType: RecipeFilterType,
    showDivider: Boolean,
    isChecked: Boolean,
    onCheckedChanged: (RecipeFilterType, RecipeFilter) -> Unit
) {
    // The checked state is the view model's selection, so it survives the screen being recreated.
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width the checkbox does not use, so long labels
            // wrap and the box stays at the row's end.
            Text(
                text = filter.label,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 12.dp),
                style = MaterialTheme.typography.h6
            )

            // The remember keys capture the current filter, type and callback, so the lambda is
            // rebuilt only when one of them changes. The view model is told which filter was
            // toggled, and its selection then checks or unchecks the box.
            val isCheckedChanged: (Boolean) -> Unit = remember(recipeFilterType, onCheckedChanged, filter) {
                { _ ->
                    onCheckedChanged(recipeFilterType, filter)
                }
            }
            Checkbox(
                checked = isChecked,
                onCheckedChange = isCheckedChanged,
                modifier = Modifier.size(24.dp)
            )
        }
        // showDivider is decided by the caller, which uses it to separate rows without drawing a
        // line under the last one.
        if (showDivider) {
            Divider(color = Colors.cardBackground, thickness = 1.dp)
        }
    }
}

@Composable
fun FilterContent(
    filters: List<RecipeFilter>,
    recipeFilterType: RecipeFilterType,
    onItemClick: (RecipeFilterType, RecipeFilter) -> Unit,
    selected: List<RecipeFilter>
) {
    Column(modifier = Modifier.padding(top = 16.dp)) {
        // Each filter gets a divider except the last: for three filters, indices 0 and 1 get one
        // and index 2 does not. An empty list draws only the padded column.
        filters.forEachIndexed { index, recipeFilter ->
            FilterItem(
                recipeFilter,
                recipeFilterType,
                showDivider = index < filters.size - 1,
                isChecked = recipeFilter in selected,
                onItemClick
            )
        }
    }
}

/**
 * Wraps a group in a rounded card with an icon and title header, then places the caller's content
 * below it.
 */
@Composable
fun FilterCard(
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = Colors.cardBackground,
        elevation = 0.dp
    ) {
        // No bottom padding is set here; the rows' own vertical padding closes the card.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An Unspecified tint draws the icon in its drawable's own colours.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                // Kotlin's uppercase() is locale-invariant, so the title's case does not depend on
                // the device locale.
                Text(
                    text = stringResource(titleRes).uppercase(),
                    color = Color.White,
                    style = MaterialTheme.typography.h5
                )
            }

            content()
        }
    }
}
