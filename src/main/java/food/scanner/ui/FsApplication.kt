/*
 * Builds the app's root UI from a MainViewModel. It keeps the navigation state, collects the start
 * route and purchase status as lifecycle-aware State, and obtains the two shared recipe view
 * models. It then lays out the bottom-sheet host, the scaffold and the navigation graph. The graph
 * receives the State objects themselves rather than their values, so it reads the latest route and
 * purchase status whenever it needs them.
 */
package food.scanner.ui

import androidx.compose.material.FabPosition
import androidx.compose.material.Scaffold
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.FsApplicationState
import app.ui.components.fsBottomAppBar
import food.scanner.MainViewModel
import food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeSharedViewModel
import food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel

/**
 * The app's shell: bottom sheets over a scaffold with the bottom bar, the scan button and the
 * navigation graph. Nothing is shown until MainViewModel has picked the start route (the splash
 * screen stays meanwhile).
 */
@Composable
fun FsApplication(mainViewModel: MainViewModel) {
    val navAppState = FsApplicationState.rememberFsApplicationState(null, null, null, null, currentComposer, 0, 15)
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Updates
    // made in the background appear once the screen is visible again.
    val route = mainViewModel.route.collectAsStateWithLifecycle()
    val purchased = mainViewModel.purchased.collectAsStateWithLifecycle()
    // Activity-scoped, so the recipe screens that share them see the same instance.
    val generatedRecipeSharedViewModel: GeneratedRecipeSharedViewModel = hiltViewModel()
    val recipeInfoSharedViewModel: RecipeInfoSharedViewModel = hiltViewModel()

    // Reading route.value here subscribes this composable to the route. It recomposes and draws
    // the shell as soon as MainViewModel sets one.
    if (route.value == null) return

    // The bottom sheet navigator from the shared state shows sheet destinations above the whole
    // scaffold, bottom bar included.
    ModalBottomSheetLayout(bottomSheetNavigator = navAppState.bottomSheetNavigator) {
        Scaffold(
            scaffoldState = navAppState.scaffoldState,
            bottomBar = {
                if (navAppState.shouldShowBottomBar()) {
                    // The tabs and the selected route both come from navAppState, so the
                    // highlighted tab follows navigation. A tap is passed back to that same state.
                    fsBottomAppBar(
                        currentRoute = navAppState.currentRoute,
                        tabs = navAppState.navItems,
                        navigateToRoute = navAppState::navigateToRoute,
                    )
                }
            },
            floatingActionButton = { FabContent(navAppState) },
            floatingActionButtonPosition = FabPosition.Center,
            isFloatingActionButtonDocked = true,
        ) { paddingValues ->
            FsApplicationNavGraph(
                navAppState,
                mainViewModel,
                purchased,
                generatedRecipeSharedViewModel,
                recipeInfoSharedViewModel,
                route,
            ).Content(paddingValues)
        }
    }
}

/**
 * The start route MainViewModel picked ("onboarding", "paywall" or "home"), null until then.
 */
fun State<String?>.startRoute(): String? = value
