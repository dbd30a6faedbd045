/*
 * Screen for choosing exceptions and saving them. ExceptionRoute collects the exceptions state and
 * a hasChanges flag from ExceptionViewModel, logs a shown event and passes both to Exception,
 * which draws nothing until the state is Loaded. Exception keeps a uuid-keyed map of selected
 * items. ChipsRow lays out one ChipComposable per item; each chip flips its own flag and reports a
 * copy, and Exception updates the map and sends the whole selection to onSelectedChanged. The tick
 * button, enabled only while hasChanges is true, sends that selection to onSaveClick and then
 * navigates up.
 */
package food.scanner.ui.screen.profile.exceptions

import analytics.events.PreferencesEvent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.FsChip
import app.inject.DrawableRes
import analytics.TrackEvent
import uimodel.ExceptionUiModel

@Composable
fun ExceptionRoute(navigateUp: () -> Unit, model: ExceptionViewModel = hiltViewModel()) {
    // Both flows are collected separately, so a change in either recomposes the screen. hasChanges
    // drives only the tick button's enabled state and tint.
    val uiState by model.exceptions.collectAsStateWithLifecycle()
    val hasChanges by model.hasChanges.collectAsStateWithLifecycle()
    // The category label is fixed to "food" in this route.
    TrackEvent(event = PreferencesEvent.ExceptionsCategoryShown(category = "food"))
    // Selection changes go to onSelectedAllergenChanged and the saved list to saveExceptions, both
    // as full lists of selected items.
    Exception(
        exceptions = uiState,
        onSaveClick = model::saveExceptions,
        onSelectedChanged = model::onSelectedAllergenChanged,
        hasChanges = hasChanges,
        navigateUp = navigateUp
    )
}

/**
 * Holds no view model reference. Apart from the remembered selection map and the chips' own flags
 * it keeps no state, and all persistence goes through the two callbacks.
 */
@Composable
fun Exception(exceptions: ExceptionsState, onSaveClick: (List < ExceptionUiModel >) -> Unit, onSelectedChanged: (List < ExceptionUiModel >) -> Unit, hasChanges: Boolean, navigateUp: () -> Unit, modifier: Modifier = Modifier) {
    // Any state other than Loaded renders nothing.
    if (exceptions is ExceptionsState.Loaded) {
        // Currently selected exceptions, keyed by uuid
        val selected =
            remember {
            // Seeded once from the items marked selected in the first Loaded list. Later lists do
            // not reseed it while this stays composed. Entries are keyed by uuid, so duplicate
            // uuids collapse to one, and an empty list starts with no selection.
            mutableStateMapOf(
                *exceptions.exceptions.filter { it.isSelected }.map { it.uuid to it }.toTypedArray()
            )
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = "Exceptions") },
                    navigationIcon = {
                        IconButton(onClick = navigateUp) {
                            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {
                        IconButton(
                            onClick = {
                                onSaveClick(selected.values.toList())
                                navigateUp()
                            },
                            enabled = hasChanges
                        ) {
                            // The tint mirrors enabled: green while there are changes, grey
                            // otherwise. The click calls onSaveClick with the current map values
                            // before navigateUp, so the save request goes out while this screen is
                            // still composed.
                            Icon(
                                painter = painterResource(id = DrawableRes.ic_tick),
                                tint = if (hasChanges) Color.Green else Color.Gray,
                                contentDescription = null
                            )
                        }
                    },
                    elevation = 0.dp
                )
            }) { innerPadding ->
            Column(
                modifier.padding(paddingValues = innerPadding)
            ) {
                // Fixed heading above the chips, padded to line up with the chip row's 16 dp
                // inset.
                Text(
                    text = "Select your exceptions",
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.subtitle1
                )
                // A selected chip adds or replaces its uuid entry and a deselected one removes it.
                // The whole current selection is then reported, not just the change.
                ChipsRow(
                    exceptions = exceptions.exceptions,
                    onChipClicked = { allergen ->

                        if (allergen.isSelected) selected[allergen.uuid] = allergen
                        else selected.remove(allergen.uuid)
                        onSelectedChanged(selected.values.toList())
                    }
                )
            }
        }
    }
}

/**
 * FlowRow is marked experimental in the Compose layout API, hence the opt-in. The second
 * positional argument is horizontalArrangement, giving 12 dp between chips in a row before they
 * wrap to the next line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipsRow(exceptions: List<ExceptionUiModel>, onChipClicked: (ExceptionUiModel) -> Unit) {
    // Chips are placed without keys, so each chip's remembered flag belongs to its position in the
    // list, not to its uuid.
    FlowRow(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        Arrangement.spacedBy(12.dp)
    ) {
        // One chip per entry, in list order.
        exceptions.forEach { allergen ->
            ChipComposable(
                allergen = allergen,
                onChipClicked = onChipClicked
            )
        }
    }
}

/**
 * A single toggle chip. It reports every click as a copy of its item carrying the new selection,
 * and leaves what that means to the caller.
 */
@Composable
fun ChipComposable(allergen: ExceptionUiModel, onChipClicked: (ExceptionUiModel) -> Unit, modifier: Modifier = Modifier) {

    // Each chip keeps its own toggle state, read from allergen.isSelected only when the chip is
    // first composed, so later changes to that flag do not reach it.
    var isSelected by remember {
        mutableStateOf(allergen.isSelected)
    }
    FsChip(
        isSelected,
        allergen.name,
        {
            // Flip first so that the copy passed on carries the new state rather than the old one.
            isSelected = !isSelected
            // Example: a chip composed with isSelected false turns true on the first click and
            // reports a copy with isSelected true, which Exception stores under its uuid. A second
            // click reports false, and the uuid is removed.
            onChipClicked(allergen.copy(isSelected = isSelected))
        },
        modifier
    )
}
