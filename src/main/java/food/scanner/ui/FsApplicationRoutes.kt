/*
 * Turns each destination of the navigation graph into a small composable extension. Each one takes
 * the NavAppState, any shared view model and the back stack entry, then either builds a holder and
 * invokes it or calls a route composable directly. A holder is built anew on every recomposition
 * and never remembered, so it can keep no state beyond its constructor arguments; anything that
 * must last has to live in what the routes remember. The receiver type decides where each function
 * can be called: most need an AnimatedContentScope, while showUnknownProduct and
 * showProductPreview need a ColumnScope. No shared view model is created here; each is passed
 * through from the caller, so screens share one instance only if the graph hands the same one to
 * each.
 */
package food.scanner.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.navigation.NavAppState
import food.scanner.MainViewModel
import food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeSharedViewModel
import food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel

/*
 * The destinations FsApplicationNavGraph declares, each handed to its holder class (*Destination,
 * *Content); the few routes without one call their route composable here.
 */

@Composable
internal fun AnimatedContentScope.composeOnboarding(
    mainViewModel: MainViewModel,
    appState: State<Boolean>,
    navAppState: NavAppState,
    entry: NavBackStackEntry,
) = OnboardingDestination(mainViewModel, appState, navAppState)(this, entry, currentComposer, 0)

@Composable
internal fun AnimatedContentScope.composePaywall(navAppState: NavAppState, entry: NavBackStackEntry) =
    PaywallDestination(navAppState)(this, entry, currentComposer, 0)

/**
 * Calls SearchRoute directly with only a navigate callback, so from here that screen is given no
 * back action.
 */
@Composable
internal fun AnimatedContentScope.searchDestination(navAppState: NavAppState, entry: NavBackStackEntry) =
    food.scanner.ui.screen.search.SearchRoute(navigate = navAppState::navigate)

@Composable
internal fun AnimatedContentScope.composeProductInfo(navAppState: NavAppState, entry: NavBackStackEntry) =
    ProductInfoDestination(navAppState).composeProductInfo(this, entry)

@Composable
internal fun AnimatedContentScope.showLibrary(navAppState: NavAppState, entry: NavBackStackEntry) =
    LibraryDestination(navAppState)(this, entry)

@Composable
internal fun AnimatedContentScope.showArticle(navAppState: NavAppState, entry: NavBackStackEntry) =
    ArticleInfoContent(navAppState)(entry)

@Composable
internal fun AnimatedContentScope.showSkinTypeInfo(navAppState: NavAppState, entry: NavBackStackEntry) =
    SkinTypeInfoContent(navAppState)(entry)

@Composable
internal fun AnimatedContentScope.composeSkinTypeQuiz(navAppState: NavAppState, entry: NavBackStackEntry) =
    SkinTypeQuizDestination(navAppState)(this, entry, currentComposer, 0)

@Composable
internal fun AnimatedContentScope.composeSelfDiscoveryQuiz(navAppState: NavAppState, entry: NavBackStackEntry) =
    SelfDiscoveryQuizDestination(navAppState)(this, entry, currentComposer, 0)

/**
 * From here the quiz result route receives only navigateUp and no forward navigation.
 */
@Composable
internal fun AnimatedContentScope.showQuizResult(navAppState: NavAppState, entry: NavBackStackEntry) =
    quiz.QuizResultRoute(navigateUp = navAppState::navigateUp)

/**
 * RecipesRoute, GeneratedRecipeInfoDestination and GeneratedRecipeListDestination all take a
 * GeneratedRecipeSharedViewModel. Their view model is one object only if the caller passes the
 * same instance to all three.
 */
@Composable
internal fun AnimatedContentScope.recipesDestination(
    navAppState: NavAppState,
    generatedRecipeSharedViewModel: GeneratedRecipeSharedViewModel,
    entry: NavBackStackEntry,
) = food.scanner.ui.screen.recipes.RecipesRoute(
    navigate = navAppState::navigate,
    sharedViewModel = generatedRecipeSharedViewModel,
)

/**
 * Favourites, recipe search, recipe list and recipe info are the four functions that take a
 * RecipeInfoSharedViewModel, and each forwards it unchanged.
 */
@Composable
internal fun AnimatedContentScope.favoriteRecipesDestination(
    navAppState: NavAppState,
    recipeInfoSharedViewModel: RecipeInfoSharedViewModel,
    entry: NavBackStackEntry,
) = food.scanner.ui.screen.recipes.favorite.FavoriteRecipesRoute(
    navigate = navAppState::navigate,
    navigateUp = navAppState::navigateUp,
    recipeInfoViewModel = recipeInfoSharedViewModel,
)

@Composable
internal fun AnimatedContentScope.composeSearch(
    navAppState: NavAppState,
    recipeInfoSharedViewModel: RecipeInfoSharedViewModel,
    entry: NavBackStackEntry,
) = RecipeSearchDestination(navAppState, recipeInfoSharedViewModel).composeSearch(this, entry)

@Composable
internal fun AnimatedContentScope.composeFilters(navAppState: NavAppState, entry: NavBackStackEntry) =
    FiltersDestination(navAppState).composeFilters(this, entry)

@Composable
internal fun AnimatedContentScope.composeRecipeList(
    navAppState: NavAppState,
    recipeInfoSharedViewModel: RecipeInfoSharedViewModel,
    entry: NavBackStackEntry,
) = RecipeListDestination(navAppState, recipeInfoSharedViewModel).composeRecipeList(this, entry)

@Composable
internal fun AnimatedContentScope.composeRecipeInfo(
    navAppState: NavAppState,
    recipeInfoSharedViewModel: RecipeInfoSharedViewModel,
    entry: NavBackStackEntry,
) = RecipeInfoDestination(navAppState, recipeInfoSharedViewModel).composeRecipeInfo(this, entry)

@Composable
internal fun AnimatedContentScope.composeGeneratedRecipeInfo(
    navAppState: NavAppState,
    generatedRecipeSharedViewModel: GeneratedRecipeSharedViewModel,
    entry: NavBackStackEntry,
) = GeneratedRecipeInfoDestination(navAppState, generatedRecipeSharedViewModel)
    .composeGeneratedRecipeInfo(this, entry)

@Composable
internal fun AnimatedContentScope.showGeneratedRecipeList(
    navAppState: NavAppState,
    generatedRecipeSharedViewModel: GeneratedRecipeSharedViewModel,
    entry: NavBackStackEntry,
) = GeneratedRecipeListDestination(navAppState, generatedRecipeSharedViewModel)(this, entry)

@Composable
internal fun AnimatedContentScope.showProfile(navAppState: NavAppState, entry: NavBackStackEntry) =
    ProfileDestination(navAppState)(this, entry)

@Composable
internal fun AnimatedContentScope.showCategory(navAppState: NavAppState, entry: NavBackStackEntry) =
    CategoryDestination(navAppState)(this, entry)

@Composable
internal fun AnimatedContentScope.showPreferences(navAppState: NavAppState, entry: NavBackStackEntry) =
    PreferencesDestination(navAppState)(this, entry)

@Composable
internal fun AnimatedContentScope.showExceptions(navAppState: NavAppState, entry: NavBackStackEntry) =
    ExceptionDestination(navAppState)(this, entry)

@Composable
internal fun AnimatedContentScope.showExpandedException(navAppState: NavAppState, entry: NavBackStackEntry) =
    ExpandedExceptionDestination(navAppState)(this, entry)

@Composable
internal fun AnimatedContentScope.showScan(navAppState: NavAppState, entry: NavBackStackEntry) =
    ScanDestination(navAppState)(this, entry)

/**
 * The ColumnScope receiver matches the context parameter of UnknownProductSheetContent's invoke,
 * so this can only be called from content laid out in a column, not from an animated destination.
 */
@Composable
internal fun ColumnScope.showUnknownProduct(navAppState: NavAppState, entry: NavBackStackEntry) =
    UnknownProductSheetContent(navAppState)(entry)

/**
 * The AnimatedContentScope receiver is what satisfies ScoringMethodContent's context parameter,
 * which is why only the entry is passed explicitly.
 */
@Composable
internal fun AnimatedContentScope.showScoringMethod(navAppState: NavAppState, entry: NavBackStackEntry) =
    ScoringMethodContent(navAppState)(entry)

/**
 * Has the same shape as showUnknownProduct: a ColumnScope receiver, this time for the preview
 * sheet holder.
 */
@Composable
internal fun ColumnScope.showProductPreview(navAppState: NavAppState, entry: NavBackStackEntry) =
    ProductPreviewSheetContent(navAppState)(entry)

@Composable
internal fun AnimatedContentScope.favoritesRoute(navAppState: NavAppState, entry: NavBackStackEntry) =
    FavoritesContent(navAppState)(entry)

@Composable
internal fun AnimatedContentScope.productSearchRoute(navAppState: NavAppState, entry: NavBackStackEntry) =
    ProductSearchContent(navAppState)(entry)
