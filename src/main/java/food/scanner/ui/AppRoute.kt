/*
 * Builds the route string for each screen as a sealed hierarchy: objects carry a fixed path and
 * classes interpolate their constructor argument when created. Callers pass .route to navigation,
 * and FsApplicationNavGraph registers matching patterns, mostly as typed literals, so a path
 * edited here must be edited there too.
 */
package food.scanner.ui

import food.scanner.ui.model.article.Articles
import food.scanner.ui.model.quiz.SkinTypeResult
import food.scanner.ui.screen.profile.CategoryScreenState
import food.scanner.ui.screen.profile.CategoryType

sealed class AppRoute(val route: String) {

    object OnboardingRoute : AppRoute("onboarding")
    
    object PaywallRoute : AppRoute("paywall")
    
    class ProductInfoRoute(barcode: String) : AppRoute("productInfo/$barcode")

    object SkinTypeInfoRoute : AppRoute("skinTypeInfo")

    object SkinTypeQuizRoute : AppRoute("skinTypeInfo/quiz")

    object SelfDiscoveryQuizRoute : AppRoute("selfDiscoveryQuiz")

    /**
     * A null result interpolates as the text null, giving quiz/result/null.
     */
    class QuizResultRoute(
        result: SkinTypeResult? = null,
    ) : AppRoute("quiz/result/$result")

    // Home sub-routes
    sealed class HomeRoute(path: String) : AppRoute("home/$path") {
        /**
         * HomeRoute prefixes each path with home/, so ScanRoute.route is home/scan.
         */
        object ScanRoute : HomeRoute("scan")
        object SearchRoute : HomeRoute("search")
        object LibraryRoute : HomeRoute("library")
        object RecipesRoute : HomeRoute("recipes")
        object ProfileRoute : HomeRoute("profile")

        companion object
    }

    class ArticleRoute(article: Articles) : AppRoute("article/$article")
    object UnknownProductRoute : AppRoute("scan/unknownProduct")
    object ScoringMethodRoute : AppRoute("scoringMethod")
    object FavoritesRoute : AppRoute("favorites")
    object ProductSearchRoute : AppRoute("search/product")
    class ProductPreviewRoute(productId: String) : AppRoute("scan/productPreview/$productId")
    object RecipesFavoriteRoute : AppRoute("home/recipes/favorite")
    object RecipesSearchRoute : AppRoute("home/recipes/search")
    object RecipesFiltersRoute : AppRoute("home/recipes/filters")
    /**
     * Every key is always written, and a null argument becomes the text null:
     * RecipesQueryRoute(courses = "main") gives
     * recipes?courses=main&calories=null&time=null&diet=null.
     */
    class RecipesQueryRoute(
        courses: String? = null,
        calories: String? = null,
        time: String? = null,
        diet: String? = null,
    ) : AppRoute("recipes?courses=$courses&calories=$calories&time=$time&diet=$diet")
    object RecipeRoute : AppRoute("recipe")
    object GeneratedRecipeRoute : AppRoute("generated/recipe")

    object GeneratedRecipesRoute : AppRoute("generated/recipes")

    /**
     * The path carries the enum ordinal, so the third constant gives home/profile/category/2, and
     * reordering the constants changes the path.
     */
    class ProfileCategoryRoute(category: CategoryScreenState) : AppRoute("home/profile/category/${category.ordinal}")

    /**
     * {category} has no $, so it stays literal text; only the trailing ordinal changes between
     * instances.
     */
    class PreferencesRoute(categoryType: CategoryType) : AppRoute("home/profile/category/{category}/preferences/${categoryType.ordinal}")

    class ExceptionRoute(categoryType: CategoryType) : AppRoute("home/profile/category/{category}/exceptions/${categoryType.ordinal}")


    class NonfoodExceptionRoute(categoryType: CategoryType) : AppRoute("home/profile/category/{category}/exceptions/nonfood/${categoryType.ordinal}")

    companion object
}
