/*
 * Shows a screen where the user toggles preference chips for one category and saves the choice.
 * PreferencesRoute gets a Hilt view model, collects its tag list and change flag as
 * lifecycle-aware state, and passes them, with the model's toggle and save functions, into the
 * stateless Preferences composable. Each chip click sends its item back through onItemClick, and
 * the tick action saves and then navigates up. The category type picks both the bar title and the
 * analytics label.
 */
package food.scanner.ui.screen.profile.preferences

import analytics.TrackEvent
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.FsChip
import analytics.events.PreferencesEvent
import uimodel.PreferencesUiModel
import food.scanner.ui.screen.profile.CategoryType
import food.scanner.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Preferences(
    preferences: List<PreferencesUiModel>,
    canSave: Boolean,
    onItemClick: (PreferencesUiModel) -> Unit,
    onSaveClick: () -> Unit,
    categoryType: CategoryType,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label is "food" only for CategoryType.FOOD; every other category type is reported as
    // "non_food".
    TrackEvent(
        PreferencesEvent.PreferencesCategoryShown(if (categoryType == CategoryType.FOOD) "food" else "non_food"),
    )
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(categoryType.titleRes))
                },
                navigationIcon = {
                    IconButton(
                        onClick = navigateUp,
                    ) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(
                        onClick = {
                            onSaveClick()
                            navigateUp()
                        },
                        enabled = canSave,
                    ) {
                        // The tint follows canSave, green when enabled and gray when disabled; the
                        // button's click runs onSaveClick before navigateUp, so the save is
                        // requested before the screen is left.
                        Icon(
                            painter = painterResource(R.drawable.ic_tick),
                            contentDescription = null,
                            tint = if (canSave) Color.Green else Color.Gray,
                        )
                    }
                },
                elevation = 0.dp,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = modifier
                .padding(paddingValues),
        ) {
            Text(
                text = stringResource(R.string.preferences_what_do_you_prefer),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h6,
            )
            // Chips wrap onto new lines when the row is full, with 12dp between chips
            // horizontally.
            FlowRow(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keying remember on onItemClick and the preference gives FsChip the same callback
                // across recompositions until either key changes, so each chip always reports the
                // preference it currently shows.
                preferences.forEach { preference ->
                    val onClick = remember(onItemClick, preference) {
                        { onItemClick(preference) }
                    }
                    FsChip(preference.isSelected, preference.name, onClick)
                }
            }
        }
    }
}

/**
 * Connects the view model to the stateless Preferences screen, leaving navigation to the caller.
 */
@Composable
fun PreferencesRoute(
    navigateUp: () -> Unit,
    model: PreferencesViewModel = hiltViewModel(),
) {
    val preferences by model.tagsFlow.collectAsStateWithLifecycle()
    // The save action is enabled only while hasChangesFlow emits true.
    val canSave by model.hasChangesFlow.collectAsStateWithLifecycle()
    // The method references are remembered per model instance, so Preferences receives the same
    // callback objects on each recomposition.
    Preferences(
        preferences = preferences,
        canSave = canSave,
        onItemClick = remember(model) { model::toggleTag },
        onSaveClick = remember(model) { model::savePreferences },
        categoryType = model.categoryType,
        navigateUp = navigateUp,
    )
}
