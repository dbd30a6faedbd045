package food.scanner.recipes

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.os.bundleOf
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.BillingClient
import food.scanner.AppHost
import food.scanner.AppHost.reachHome
import food.scanner.AppHost.settle
import food.scanner.AppHost.waitForText
import food.scanner.MainActivity
import food.scanner.ui.screen.recipes.favorite.FavoriteRecipesState
import food.scanner.ui.screen.recipes.favorite.FavoriteRecipesViewModel
import food.scanner.ui.screen.recipes.info.RecipeInfoSharedViewModel
import food.scanner.ui.screen.recipes.recipelist.RecipeListState
import food.scanner.ui.screen.recipes.recipelist.RecipeListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 8: the recipes tab's generated recipes, filtered list and favourites, from home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RecipesTest {
    @get:Rule(order = 0)
    val startup = AppHost.startupProvider()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun home() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.reachHome()
        compose.onAllNodesWithText("Recipes")[0].performClick()
        compose.settle()
    }

    @After
    fun close() {
        scenario.close()
        BillingClient.revokePurchases()
    }

    private fun <T : Any> poll(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timeout")
    }

    /** A view model from the app's Hilt factory on the running activity, with navigation arguments. */
    private inline fun <reified T : ViewModel> viewModel(vararg args: Pair<String, String>): T {
        lateinit var vm: T
        scenario.onActivity {
            val extras = MutableCreationExtras(it.defaultViewModelCreationExtras).apply {
                set(DEFAULT_ARGS_KEY, bundleOf(*args))
            }
            vm = ViewModelProvider.create(it.viewModelStore, it.defaultViewModelProviderFactory, extras)[T::class]
        }
        return vm
    }

    @Test
    fun recipeFromTypedIngredientsNamesThemAndIsSavedAndReopened() {
        val title = "Chicken and Tomato Rice Bowl"
        val named = listOf("300 g chicken", "150 g rice", "2 tomatoes")
        compose.onNode(hasSetTextAction()).performTextInput("chicken, rice and 2 tomatoes")
        compose.onNodeWithText("Create").performClick()
        (named + title).forEach { compose.waitForText(it) }
        compose.onNodeWithText("Save").performClick()
        compose.settle()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("My last recipes")
        compose.onNodeWithText("My last recipes").performClick()
        compose.waitForText(title)
        compose.onNodeWithText(title).performClick()
        named.forEach { compose.waitForText(it) }
    }

    @Test
    fun filteredListHoldsOnlyRecipesThatPass() {
        val list = viewModel<RecipeListViewModel>("courses" to "Breakfast", "calories" to "200-399 kcal")
        val recipes = poll { (list.uiState.value as? RecipeListState.Success)?.recipes }
        assertTrue(recipes.isNotEmpty())
        assertTrue(recipes.all { "Breakfast" in it.courses && it.caloriesTag.removeSuffix(" kcal").toInt() in 200..399 })
    }

    @Test
    fun favouriteRecipeAppearsInFavourites() {
        val list = viewModel<RecipeListViewModel>()
        val recipe = poll { (list.uiState.value as? RecipeListState.Success)?.recipes?.first() }
        val info = viewModel<RecipeInfoSharedViewModel>()
        info.setRecipe(recipe)
        info.onFavoriteClicked()
        val favourites = viewModel<FavoriteRecipesViewModel>()
        val shown = poll { (favourites.uiState.value as? FavoriteRecipesState.Success)?.recipes }
        assertEquals(listOf(recipe.title), shown.map { it.title })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = AppHost.startServers()
    }
}
