/*
 * Runs the app to home and then calls its ViewModels directly, checking the results in the Room
 * database they write, with the stub servers answering. atHome launches MainActivity, gets past
 * the paywall with reachHome, and gives the activity to the test on the main thread; ViewModels
 * come from ViewModelProvider on that activity. io runs DAO calls on Dispatchers.IO and blocks.
 * await polls while moving the looper, so each assertion follows the background work it depends
 * on.
 */
package food.scanner.data

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.db.entity.UserExceptionEntity
import app.di.DatabaseModule
import com.android.billingclient.api.BillingClient
import food.scanner.AppHost
import food.scanner.AppHost.reachHome
import food.scanner.MainActivity
import food.scanner.ui.screen.recipes.RecipeUiState
import food.scanner.ui.screen.recipes.RecipesViewModel
import food.scanner.ui.screen.recipes.generated.info.GeneratedRecipeSharedViewModel
import food.scanner.ui.screen.recipes.recipelist.RecipeListState
import food.scanner.ui.screen.recipes.recipelist.RecipeListViewModel
import food.scanner.ui.screen.scan.ScanState
import food.scanner.ui.screen.scan.ScanViewModel
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The data layer's jobs, through the app's ViewModels and its Room file, against the stub servers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class DataLayerTest {
    @get:Rule(order = 0)
    val startup = AppHost.startupProvider()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Opened through DatabaseModule on first use, after the application context exists, so the
     * test reads the same Room file the ViewModels write to.
     */
    private val db by lazy { DatabaseModule().provideProductDatabase(ApplicationProvider.getApplicationContext()) }

    @After
    fun revoke() = BillingClient.revokePurchases()

    /**
     * Blocks the caller until the query ends but runs it on IO, off the main thread where atHome's
     * blocks run.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun <T : Any> await(value: () -> T?): T {
        repeat(400) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        error("never came")
    }

    private fun atHome(block: (MainActivity) -> Any?) {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.reachHome()
            // onActivity runs the block on the main thread. use closes the activity when the block
            // returns or throws.
            scenario.onActivity { block(it) }
        }
    }

    @Test
    fun startupSyncFillsTagsAndAllergens() = atHome {
        // Allergens appearing is the sign that the startup sync has run. The tag and category
        // checks come after that wait.
        await { io { db.allergenDao().getAllergenCount() }.takeIf { it > 0 } }
        assertTrue(io { db.tagDao().countAllTags() } > 0)
        assertTrue(io { db.allergenDao().getAllFoodAllergens().first() }.isNotEmpty())
        assertTrue(io { db.allergenDao().getAllNonFoodAllergens().first() }.isNotEmpty())
    }

    @Test
    fun scanWithStoredExceptionsStoresProductAllergensAndHistory() = atHome { activity ->
        await { io { db.allergenDao().getAllergenCount() }.takeIf { it > 0 } }
        // The exception is stored before findProduct, so the scan runs with it in place.
        io { db.allergenDao().insertUserExceptions(listOf(UserExceptionEntity(GLUTEN, FOOD))) }
        val scan = ViewModelProvider(activity)[ScanViewModel::class.java]

        scan.findProduct("4006381333931")

        // Waits on the ViewModel's state, not on the database. Product, nutriments and history are
        // then read as the scan left them.
        await { scan.uiState.value as? ScanState.Success }
        val stored = io { db.productDao().observeProductByBarcode("4006381333931").first() }
        assertEquals(listOf("Gluten"), stored.allergens.map { it.allergen.name })
        assertTrue(stored.nutriments.isNotEmpty())
        assertEquals(listOf("4006381333931"), io { db.historyDao().observeHistory().first() }.map { it.product.barcode })
    }

    @Test
    fun unknownBarcodeTakesTheNotFoundPath() = atHome { activity ->
        val scan = ViewModelProvider(activity)[ScanViewModel::class.java]

        scan.findProduct("4000000000006")

        // NotFound's equality includes the barcode, so a NotFound for another code fails.
        assertEquals(ScanState.NotFound("4000000000006"), await { scan.uiState.value as? ScanState.NotFound })
        // An unknown barcode must leave no product row.
        assertNull(io { db.productDao().getProductByBarcode("4000000000006") })
    }

    @Test
    fun recipeGeneratedFromIngredientsIsSaved() = atHome { activity ->
        val recipes = ViewModelProvider(activity)[RecipesViewModel::class.java]

        recipes.generateRecipe("chicken, rice, tomatoes")

        // The recipe comes out of uiStateFlow and is saved through a second ViewModel.
        // savedCountFlow on the first must then reach 1.
        val recipe = await { (recipes.uiStateFlow.value as? RecipeUiState.Success)?.recipe }
        assertTrue(recipe.ingredients.joinToString().contains("chicken", ignoreCase = true))
        ViewModelProvider(activity)[GeneratedRecipeSharedViewModel::class.java].saveGeneratedRecipe(recipe)
        await { recipes.savedCountFlow.value.takeIf { it == 1 } }
    }

    @Test
    fun recipeSearchWithFiltersReturnsTheFilteredRecipes() = atHome { activity ->
        fun search(key: String, vararg args: Pair<String, String>): List<String> {
            // Each key gets its own ViewModel in the activity's store. The pairs go in as the
            // default args that the SavedStateHandle of defaultViewModelProviderFactory reads.
            val extras = MutableCreationExtras(activity.defaultViewModelCreationExtras)
                .apply { set(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, key); set(androidx.lifecycle.DEFAULT_ARGS_KEY, bundleOf(*args)) }
            // The key picks the store slot, so reusing a key would return the ViewModel already
            // made, still holding its first args.
            val list = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory, extras)[key, RecipeListViewModel::class.java]
            return await { (list.uiState.value as? RecipeListState.Success)?.recipes }.map { it.title }
        }

        val all = search("all")
        // all passes no args; dinner passes courses = Dinner, and the assertion expects five
        // recipes back.
        val dinner = search("dinner", "courses" to "Dinner")

        assertEquals(5, dinner.size)
        // The filter must narrow: every dinner title is in the unfiltered list, and that list is
        // longer.
        assertTrue(all.containsAll(dinner) && all.size > dinner.size)
    }

    companion object {
        const val GLUTEN = "8b692af4-eb5e-5707-b5fe-e0daf8de22dd"
        const val FOOD = "0b09f239-514f-4d9d-80a1-efc19e8a2e6c"

        @JvmStatic
        @BeforeClass
        fun servers() = AppHost.startServers()
    }
}
