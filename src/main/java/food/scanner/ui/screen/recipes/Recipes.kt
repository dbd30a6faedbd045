/*
 * Builds the recipes tab, where the user types the ingredients at hand and asks for a generated
 * recipe. RecipesRoute collects the recipe state and the saved-recipe count from RecipesViewModel.
 * It passes them to RecipesScreen as plain values, with the view model's generate, retry and clear
 * methods as callbacks. RecipesScreen keeps the typed text itself and reports it only through
 * onCreate. Loading, offline and error states are drawn as dialogs over the form, while Success is
 * acted on by the route, which hands the recipe over and navigates.
 */
package food.scanner.ui.screen.recipes

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.TrackEvent
import analytics.events.RecipesEvent
import app.colors.Colors
import app.inject.StringRes
import app.ui.components.FsAlertDialog
import app.ui.components.ProgressDialogSingletons
import app.ui.recipes.ComposableSingletons
import food.scanner.ui.AppRoute
import food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeSharedViewModel

/**
 * The recipes tab: a recipe generated from the typed ingredients opens on the generated recipe
 * screen, through the shared view model.
 */
@Composable
fun RecipesRoute(
    navigate: (AppRoute) -> Unit,
    sharedViewModel: GeneratedRecipeSharedViewModel,
    viewModel: RecipesViewModel = hiltViewModel(),
) {
    // Both flows are collected with the lifecycle, and any new uiState value restarts the
    // LaunchedEffect keyed on it below.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val savedCount by viewModel.savedCountFlow.collectAsStateWithLifecycle()
    TrackEvent(RecipesEvent.RecipesShown())

    // The state is cleared once the recipe is handed over, so coming back shows the form again.
    LaunchedEffect(uiState) {
        // Copied to a local val because a delegated property can't be smart-cast; the copy lets
        // state.recipe be read once the check for Success passes.
        val state = uiState
        if (state is RecipeUiState.Success) {
            // Order matters here: setRecipe runs before navigate, so the recipe is already in the
            // shared view model when the next screen reads it.
            sharedViewModel.setRecipe(state.recipe)
            viewModel.clearRecipe()
            navigate(AppRoute.GeneratedRecipeRoute)
        }
    }
    RecipesScreen(
        uiState = uiState,
        savedCount = savedCount,
        onNavigate = navigate,
        onCreate = viewModel::generateRecipe,
        onRetry = viewModel::retryGenerateRecipe,
        onDismiss = viewModel::clearRecipe,
    )
}

/**
 * Apart from the typed text and the focus flag, everything arrives as parameters, so the screen
 * can be driven with any RecipeUiState; null shows the form with no dialog.
 */
@Composable
fun RecipesScreen(
    uiState: RecipeUiState?,
    savedCount: Int,
    onNavigate: (AppRoute) -> Unit,
    onCreate: (String) -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Held with remember, not rememberSaveable, so the typed text survives recompositions but not
    // activity recreation such as rotation.
    val fridgeInput = remember { mutableStateOf("") }
    val isFocused = remember { mutableStateOf(false) }
    // Keyed on the state holder, whose instance remember keeps stable, so the button content
    // object is built once and reads the current text through the holder.
    val createButton = remember(fridgeInput) { CreateButtonLambda(fridgeInput) }
    val hint = remember(isFocused) { StartTypingHintContentLambda(isFocused) }
    // Rebuilt only when a different onNavigate lambda is passed in.
    val actions = remember(onNavigate) { TopAppBarActionsLambda(onNavigate) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.recipesTextLambda,
                actions = { with(actions) { Content() } },
                elevation = 0.dp
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Only the top gets padding here; the 16 dp gap to the saved-recipes row comes from
            // the outer column's spacedBy.
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = stringResource(StringRes.what_in_fridge),
                    style = MaterialTheme.typography.h6
                )
                Text(
                    text = stringResource(StringRes.what_in_fridge_text),
                    style = MaterialTheme.typography.body2,
                    color = Colors.hintColor
                )
                // Focus changes feed isFocused, which the placeholder hint content reads; the
                // placeholder itself shows only while the field is empty.
                TextField(
                    value = fridgeInput.value,
                    onValueChange = { fridgeInput.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 120.dp)
                        .onFocusChanged { isFocused.value = it.isFocused },
                    placeholder = { hint.Content() },
                    shape = RoundedCornerShape(16.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Colors.cardBackground,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
                // isNotBlank keeps the button disabled for whitespace-only text such as three
                // spaces; when it is enabled the raw text is passed untrimmed, so " eggs " reaches
                // onCreate exactly as typed.
                Button(
                    onClick = { onCreate(fridgeInput.value) },
                    enabled = fridgeInput.value.isNotBlank(),
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(16.dp)
                ) {
                    with(createButton) { Content() }
                }
            }
            // The saved generated recipes open from this row; it shows once one is saved.
            if (savedCount > 0) {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onNavigate(AppRoute.GeneratedRecipesRoute) },
                    content = ComposableSingletons.myLastRecipesRowLambda
                )
            }
        }
    }

    // Drawn after the Scaffold, so each dialog sits above the form. The loading dialog ignores
    // dismiss requests, so back presses and outside taps leave it up until the state changes. The
    // offline and error dialogs share their buttons: confirm calls onRetry, while cancel and
    // outside dismissal call onDismiss. Success and null fall to else, because the route handles
    // Success.
    when (uiState) {
        is RecipeUiState.LoadingState -> Dialog(
            onDismissRequest = {},
            content = ProgressDialogSingletons.getProgressContent()
        )

        is RecipeUiState.OfflineState -> FsAlertDialog(
            titleRes = StringRes.no_internet_connection_title,
            messageRes = StringRes.no_internet_connection_message,
            confirmTextRes = StringRes.try_again,
            dismissTextRes = StringRes.cancel,
            onConfirmButtonClick = onRetry,
            onDismissButtonClick = onDismiss,
            onDismissRequest = onDismiss
        )

        is RecipeUiState.ErrorState -> FsAlertDialog(
            titleRes = StringRes.invalid_ingredient_entry_title,
            messageRes = StringRes.invalid_ingredient_entry_description,
            confirmTextRes = StringRes.try_again,
            dismissTextRes = StringRes.cancel,
            onConfirmButtonClick = onRetry,
            onDismissButtonClick = onDismiss,
            onDismissRequest = onDismiss
        )

        else -> {}
    }
}
