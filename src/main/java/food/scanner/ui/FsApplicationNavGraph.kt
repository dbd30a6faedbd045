/*
 * Builds the app's Compose navigation graph and hosts it. Content creates a NavHost whose start
 * route comes from startRouteState, and the companion's buildNavGraph registers onboarding and
 * paywall at the root and all other screens inside a nested home graph. Route patterns are mostly
 * typed literals that must match the strings AppRoute produces. Each shared view model is one
 * instance handed to several destinations, so recipe state set on one screen is read on the next:
 * generatedRecipeSharedViewModel serves the recipes and generated screens, and
 * recipeInfoSharedViewModel serves the favorite, search, list and recipe screens.
 */
package food.scanner.ui

import androidx.compose.material.navigation.bottomSheet
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavAppState
import food.scanner.MainViewModel
import food.scanner.ui.model.article.Articles
import food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeSharedViewModel
import food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel

/**
 * Navigation Graph Configuration
 * Responsibility: Configure and compose the navigation graph for the app.
 */

internal class FsApplicationNavGraph(
    private val navAppState: NavAppState,
    private val mainViewModel: MainViewModel,
    private val appState: State<Boolean>,
    private val generatedRecipeSharedViewModel: GeneratedRecipeSharedViewModel,
    private val recipeInfoSharedViewModel: RecipeInfoSharedViewModel,
    private val startRouteState: State<String?>
) {

    /**
     * The padding from the enclosing scope is applied to the whole host, so every destination is
     * laid out inside it.
     */
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // The host drives the controller held by navAppState, the same object every destination
        // receives, so their navigation calls act on this graph.
        val navController = navAppState.navController

        // When startRoute() returns null, the host starts at "onboarding". That string must
        // stay equal to AppRoute.OnboardingRoute.route, which buildNavGraph registers at the root
        // level.
        NavHost(
            navController = navController,
            startDestination = startRouteState.startRoute() ?: "onboarding",
            modifier = Modifier.padding(paddingValues),
            builder = {
                buildNavGraph(
                    mainViewModel, appState, navAppState,
                    generatedRecipeSharedViewModel, recipeInfoSharedViewModel
                )
            },
        )
    }

    companion object {
        /**
         * As an extension in the companion it needs no instance, and all of its inputs arrive as
         * parameters; mainViewModel and appState reach only the onboarding screen.
         */
        internal fun NavGraphBuilder.buildNavGraph(
            mainViewModel: MainViewModel,
            appState: State<Boolean>,
            navAppState: NavAppState,
            generatedRecipeSharedViewModel: GeneratedRecipeSharedViewModel,
            recipeInfoSharedViewModel: RecipeInfoSharedViewModel,
        ) {
            // Onboarding Route (outside the home graph)
            composable(AppRoute.OnboardingRoute.route) { entry ->
                composeOnboarding(
                    mainViewModel = mainViewModel,
                    appState = appState,
                    navAppState = navAppState,
                    entry = entry
                )
            }
            // This literal must equal AppRoute.PaywallRoute.route, or navigating by that constant
            // finds no destination.
            composable("paywall") { entry ->
                composePaywall(navAppState, entry)
            }
            // Home graph, starting at the scan screen
            navigation(
                startDestination = "home/scan",
                route = "home"
            ) {
                // Every destination registered here belongs to the home graph, whatever its
                // prefix, so routes such as productInfo or recipe also sit inside it. Navigating
                // to home itself opens its start destination home/scan, which must stay registered
                // below.
                buildHomeNavGraph(
                    navAppState,
                    generatedRecipeSharedViewModel,
                    recipeInfoSharedViewModel
                )
            }
        }

        /**
         * Destinations that have placeholders but no arguments list, such as productInfo/{barcode}
         * and the preferences and exceptions patterns, receive those values as strings. The two
         * bottomSheet destinations need a BottomSheetNavigator on the controller for the graph to
         * build.
         */
        internal fun NavGraphBuilder.buildHomeNavGraph(
            navAppState: NavAppState,
            generatedRecipeSharedViewModel: GeneratedRecipeSharedViewModel,
            recipeInfoSharedViewModel: RecipeInfoSharedViewModel,
        ) {
            // Search Route
            composable("home/search") { entry ->
                searchDestination(navAppState, entry)
            }

            // NavGraph: ProductInfoRoute
            composable(
                "productInfo/{barcode}"
            ) { entry ->
                composeProductInfo(navAppState, entry)
            }

            // Library Route
            composable("home/library") { entry ->
                showLibrary(navAppState, entry)
            }

            // NavGraph: ArticleRoute
            composable(
                "article/{article}",
                arguments = listOf(
                    navArgument("article") {
                        // ArticleRoute writes the enum's string form into the segment, and this
                        // type parses it back by constant name; text that names no constant fails
                        // the parse.
                        type = NavType.EnumType(Articles::class.java)
                        // EnumType does not allow nullable arguments, so this argument is
                        // required.
                        nullable = false
                    }
                ),
            ) { entry ->
                showArticle(navAppState, entry)
            }

            // NavGraph: SkinTypeInfoRoute
            composable("skinTypeInfo") { entry ->
                showSkinTypeInfo(navAppState, entry)
            }

            // NavGraph: SkinTypeQuizRoute
            composable("skinTypeInfo/quiz") { entry ->
                composeSkinTypeQuiz(navAppState, entry)
            }

            // NavGraph: SelfDiscoveryQuizRoute
            composable("selfDiscoveryQuiz") { entry ->
                composeSelfDiscoveryQuiz(navAppState, entry)
            }

            // NavGraph: QuizResultRoute
            composable(
                "quiz/result/{result}",
                arguments = listOf(
                    navArgument("result") {
                        // The segment holds whatever text QuizResultRoute wrote: the string form
                        // of a SkinTypeResult, or the word null.
                        type = NavType.StringType
                        nullable = true
                    }
                )
            ) { entry ->
                showQuizResult(navAppState, entry)
            }

            // NavGraph: RecipesRoute
            composable("home/recipes") { entry ->
                recipesDestination(navAppState, generatedRecipeSharedViewModel, entry)
            }

            // NavGraph: RecipesFavoriteRoute
            composable("home/recipes/favorite") { entry ->
                favoriteRecipesDestination(navAppState, recipeInfoSharedViewModel, entry)
            }

            // NavGraph: RecipesSearchRoute
            composable("home/recipes/search") { entry ->
                composeSearch(navAppState, recipeInfoSharedViewModel, entry)
            }

            // NavGraph: RecipesFiltersRoute
            composable("home/recipes/filters") { entry ->
                composeFilters(navAppState, entry)
            }

            // NavGraph: RecipesQueryRoute (general)
            composable(
                "recipes?courses={courses}&calories={calories}&time={time}&diet={diet}",
                arguments = listOf(
                    navArgument("courses") {
                        // RecipesQueryRoute always writes all four keys, so each of these
                        // arguments is present in the URL, and unset filters carry the text null.
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument("calories") {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument("time") {
                        type = NavType.StringType
                        nullable = true
                    },
                    navArgument("diet") {
                        type = NavType.StringType
                        nullable = true
                    }
                )
            ) { entry ->
                composeRecipeList(navAppState, recipeInfoSharedViewModel, entry)
            }

            // NavGraph: RecipeRoute
            composable("recipe") { entry ->
                composeRecipeInfo(
                    navAppState,
                    recipeInfoSharedViewModel,
                    entry
                )
            }

            // NavGraph: GeneratedRecipeRoute
            composable("generated/recipe") { entry ->
                composeGeneratedRecipeInfo(
                    navAppState,
                    generatedRecipeSharedViewModel,
                    entry
                )
            }

            // NavGraph: GeneratedRecipesRoute
            composable("generated/recipes") { entry ->
                showGeneratedRecipeList(navAppState, generatedRecipeSharedViewModel, entry)
            }

            // NavGraph: ProfileRoute
            composable("home/profile") { entry ->
                showProfile(navAppState, entry)
            }

            // NavGraph: ProfileCategoryRoute
            composable(
                "home/profile/category/{category}",
                arguments = listOf(
                    navArgument("category") {
                        // ProfileCategoryRoute writes the enum ordinal here, and IntType parses
                        // it, so ordinal 2 arrives as the Int 2 and a non-numeric segment fails to
                        // parse.
                        type = NavType.IntType
                    }
                ),
            ) { entry ->
                showCategory(navAppState, entry)
            }

            // NavGraph: PreferencesRoute
            composable(
                "home/profile/category/{category}/preferences/{categoryType}"
            ) { entry ->
                showPreferences(navAppState, entry)
            }

            // NavGraph: ExceptionRoute
            composable(
                "home/profile/category/{category}/exceptions/{categoryType}"
            ) { entry ->
                showExceptions(navAppState, entry)
            }

            // NavGraph: NonfoodExceptionRoute
            composable(
                "home/profile/category/{category}/exceptions/nonfood/{categoryType}"
            ) { entry ->
                showExpandedException(navAppState, entry)
            }

            // NavGraph: ScanRoute
            composable("home/scan") { entry ->
                showScan(navAppState, entry)
            }

            // NavGraph: UnknownProductRoute
            bottomSheet("scan/unknownProduct") { entry ->
                showUnknownProduct(navAppState, entry)
            }

            // NavGraph: ScoringMethodRoute
            composable("scoringMethod") { entry ->
                showScoringMethod(navAppState, entry)
            }

            // ProductPreviewRoute
            bottomSheet(
                "scan/productPreview/{productId}"
            ) { entry ->
                showProductPreview(navAppState, entry)
            }
            // Favorites and product search register by their AppRoute constants, so their patterns
            // follow any edit there; the destinations above repeat their strings by hand.
            composable(AppRoute.FavoritesRoute.route) { entry ->
                favoritesRoute(navAppState, entry)
            }

            // NavGraph: ProductSearchRoute
            composable(AppRoute.ProductSearchRoute.route) { entry ->
                productSearchRoute(navAppState, entry)
            }
        }
    }
}
