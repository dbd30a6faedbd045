/*
 * Builds a screen where the user picks exception items from two categories, each behind a chip
 * header that reveals that category's chips. ExpandedExceptionRoute collects the view model's item
 * state and change flag and passes them, with the save and toggle callbacks, to ExpandedException.
 * ExpandedException draws only a Success state and wraps each category in ExpandableSection, which
 * owns the open/closed flag and hands it to ExpandedChipsContent. Item taps travel up through
 * onItemClick to the view model, and the tick button both saves and navigates up.
 * ExpandedChipsContentQuiz is a second chip group with centred layout and explicit 400 ms
 * animations.
 */
package food.scanner.ui.screen.profile.exceptions

import analytics.TrackEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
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
import analytics.events.AnalyticsEvent
import food.scanner.R
import uimodel.ExceptionUiModel
import food.scanner.ui.screen.profile.exceptions.ExceptionsUiState.Success
import app.colors.Colors

/**
 * A header chip that toggles its own expanded flag and then calls content with that flag, so the
 * caller decides what appears beneath it; while expanded, the chip shows its selected background
 * colour.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpandableSection(
    name: String,
    selected: Boolean = false,
    content: @Composable (Boolean) -> Unit
) {
    // selected only seeds the first value: remember has no key, so if selected changes later, a
    // section the user has already toggled is neither reopened nor closed.
    var expanded by remember { mutableStateOf(selected) }

    FilterChip(
        selected = expanded,
        onClick = { expanded = !expanded },
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, Colors.chipBorder),
        colors = ChipDefaults.filterChipColors(
            backgroundColor = MaterialTheme.colors.background,
            selectedBackgroundColor = Colors.chipSelected,
        ),
    ) {
        Text(
            text = name,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.body2,
        )
    }
    // Content is emitted after the chip in the parent's layout, not inside it, so in the Column of
    // ExpandedException it appears below the header.
    content(expanded)
}

/**
 * Shows the given items as wrapping chips only while selected is true, using AnimatedVisibility's
 * default enter and exit animations.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ExpandedChipsContent(
    selected: Boolean,
    allergens: List<ExceptionUiModel>,
    onItemClick: (ExceptionUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        visible = selected,
    ) {
        // The caller's modifier is applied to the row, not to the animation wrapper, and chips are
        // spaced 12 dp apart horizontally.
        FlowRow(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each chip keeps its own toggle and forwards a copy carrying the new selection.
            allergens.forEach {
                ChipComposable(
                    it,
                    onItemClick,
                )
            }
        }
    }
}

/**
 * Follows the same visibility rule as ExpandedChipsContent, but centres the chips in each row and
 * gives each 6 dp of padding on both sides instead of fixed spacing.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ExpandedChipsContentQuiz(
    selected: Boolean,
    allergens: List<ExceptionUiModel>,
    onItemClick: (ExceptionUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The three effects in each transition run together over 400 ms. Entry uses linear easing and
    // grows from the top. Exit uses tween's default easing and slides down by the content's full
    // height, because targetOffsetY returns the height it is given, while it shrinks and fades.
    AnimatedVisibility(
        visible = selected,
        enter = slideInVertically(tween(400, easing = LinearEasing)) +
            expandVertically(tween(400, easing = LinearEasing), expandFrom = Alignment.Top) +
            fadeIn(tween(400, easing = LinearEasing)),
        exit = slideOutVertically(tween(400), targetOffsetY = { it }) +
            shrinkVertically(tween(400)) +
            fadeOut(tween(400)),
    ) {

        FlowRow(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center,
        ) {

            allergens.forEach {
                ChipComposable(
                    it,
                    onItemClick,
                    modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                )
            }
        }
    }
}

/**
 * A stateless screen body: everything it shows comes from uiState, and every action goes out
 * through the callbacks.
 */
@Composable
fun ExpandedException(
    uiState: ExceptionsUiState,
    onSaveClick: () -> Unit,
    onSelectAllergen: (ExceptionUiModel) -> Unit,
    saveEnabled: Boolean,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Any state other than Success draws nothing at all, not even the top bar. The check also
    // smart-casts uiState, so its synthetic and organic lists can be read below.
    if (uiState !is Success) return
    val state = rememberScrollState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = navigateUp) {
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                actions = {
                    IconButton(
                        // Saving also leaves the screen.
                        onClick = {
                            onSaveClick()
                            navigateUp()
                        },
                        enabled = saveEnabled
                    ) {
                        // The tick colour follows saveEnabled: green when saving is enabled and
                        // grey otherwise, matching the button's enabled state.
                        Icon(
                            painter = painterResource(R.drawable.ic_tick),
                            contentDescription = null,
                            tint = if (saveEnabled) Color.Green else Color.Gray,
                        )
                    }
                },
                elevation = 0.dp,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = modifier
                .padding(16.dp)
                .padding(paddingValues)
                .verticalScroll(state),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "Select your exceptions",
                modifier = Modifier.padding(bottom = 16.dp),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.subtitle1
            )
            // A category starts open when at least one of its items is selected. For example, if
            // one synthetic item has isSelected true, the synthetic chips show on first display,
            // while an organic list with nothing selected starts closed.
            ExpandableSection(
                name = stringResource(R.string.exception_category_synthetic),
                selected = uiState.synthetic.any { it.isSelected },
            ) {
                ExpandedChipsContent(
                    selected = it,
                    allergens = uiState.synthetic,
                    onItemClick = { item -> onSelectAllergen(item) },
                )
            }
            ExpandableSection(
                name = stringResource(R.string.exception_category_organic),
                selected = uiState.organic.any { it.isSelected },
            ) {
                ExpandedChipsContent(
                    selected = it,
                    allergens = uiState.organic,
                    onItemClick = { item -> onSelectAllergen(item) },
                )
            }
        }
    }
}

/**
 * Entry point for navigation; the view model comes from Hilt unless the caller passes one in.
 */
@Composable
fun ExpandedExceptionRoute(
    navigateUp: () -> Unit,
    model: ExpandedExceptionViewModel = hiltViewModel(),
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the screen's
    // lifecycle is below the started state.
    val uiState by model.allergens.collectAsStateWithLifecycle()
    val saveEnabled by model.hasChanges.collectAsStateWithLifecycle()
    TrackEvent(AnalyticsEvent.Screen("non_food"))
    // saveEnabled is the current value of hasChanges. saveException and toggleAllergen are passed
    // as method references, so the save button and item taps call the view model directly.
    ExpandedException(
        uiState = uiState,
        onSaveClick = model::saveException,
        onSelectAllergen = model::toggleAllergen,
        saveEnabled = saveEnabled,
        navigateUp = navigateUp,
    )
}
