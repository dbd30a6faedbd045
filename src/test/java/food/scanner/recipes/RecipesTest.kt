/*
 * Robolectric UI tests of the recipes tab. Before each test, the activity is launched to home and
 * the tab is opened. The tests then drive recipe creation from typed ingredients, the filter
 * sheet, search and favourites, and check what is shown. The scenario is kept in a field so tests
 * can recreate the activity, press back through its dispatcher or reach its view model; close
 * releases it after each test. One test races two queries straight through RecipeSearchViewModel
 * and checks that the later query's results remain.
 */
package food.scanner.recipes

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.BillingClient
import food.scanner.AppHost
import food.scanner.AppHost.launchHome
import food.scanner.AppHost.openTab
import food.scanner.AppHost.settle
import food.scanner.AppHost.until
import food.scanner.AppHost.waitForText
import food.scanner.MainActivity
import food.scanner.ui.screen.recipes.search.RecipeSearchViewModel
import food.scanner.ui.screen.recipes.search.SearchState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recipes tab's generated recipes, filtered list and favourites, from home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class RecipesTest {
    @get:Rule(order = 0)
    val startup = AppHost.startupProvider()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * Assigned by home before every test; close relies on that assignment.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun home() {
        scenario = compose.launchHome()
        // openTab is given hasSetTextAction, the matcher for the tab's text field that the tests
        // below type into.
        compose.openTab("Recipes", hasSetTextAction())
    }

    @After
    fun close() {
        scenario.close()
        BillingClient.revokePurchases()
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
        // Goes back from the recipe to the tab's main screen, where the My last recipes entry
        // lists saved recipes.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("My last recipes")
        compose.onNodeWithText("My last recipes").performClick()
        compose.waitForText(title)
        compose.onNodeWithText(title).performClick()
        // After reopening from the saved list, the recipe must still show the same ingredient
        // lines.
        named.forEach { compose.waitForText(it) }
    }

    @Test
    fun filteredListHoldsOnlyRecipesThatPass() {
        // The Breakfast recipes of 200-399 kcal in the stub server's stubs/data/recipes.json.
        val passing = listOf("Overnight Oats with Berries", "Shakshuka")
        topBarAction(1).performClick()
        compose.waitForText("Breakfast")
        // A filter card lists its labels and their checkboxes side by side, in the same order.
        compose.onAllNodes(isToggleable() and hasAnySibling(hasText("Breakfast")))[0].performClick()
        // The match finds every checkbox of the calorie card, because all of them are siblings of
        // its labels. Index 1 is the box beside the card's second label, so this assumes 200-399
        // kcal comes second. The box is scrolled into view before the tap.
        compose.onAllNodes(isToggleable() and hasAnySibling(hasText("200-399 kcal")))[1].performScrollTo().performClick()
        // Taps the second clickable node beside the Filters title. After that tap, the list must
        // hold only the passing recipes.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("Filters")))[1].performClick()
        passing.forEach { compose.waitForText(it) }
        // Each recipe card is clickable and has a text ending in kcal. Its Text list is read as
        // title then calories, e.g. ["Shakshuka", "290 kcal"].
        val cards = compose.onAllNodes(hasClickAction() and hasText(" kcal", substring = true)).fetchSemanticsNodes()
            .map { card -> card.config[SemanticsProperties.Text].map { it.text } }
        assertEquals(passing, cards.map { it[0] })
        // Titles must match in order, and every calorie value must fall in range: "290 kcal" loses
        // its suffix, becomes 290 and lies inside 200..399.
        assertTrue(cards.all { it[1].removeSuffix(" kcal").toInt() in 200..399 })
    }

    @Test
    fun filtersStayTickedWhenTheScreenIsRecreated() {
        topBarAction(1).performClick()
        compose.waitForText("Breakfast")
        compose.onAllNodes(isToggleable() and hasAnySibling(hasText("Breakfast")))[0].performClick()
        // Recreation rebuilds the activity, so the Breakfast toggle must still be on afterwards.
        scenario.recreate()
        compose.waitForText("Breakfast")
        compose.onAllNodes(isToggleable() and hasAnySibling(hasText("Breakfast")))[0].assertIsOn()
    }

    @Test
    fun recipeWithoutNutritionShowsNoNullCalories() {
        // stubs/data/recipes.json gives Cheese on Toast no nutrition values.
        searchRecipes("toast")
        compose.waitForText("Cheese on Toast")
        // Checked on the result list and again on the recipe screen, so a missing calorie value
        // must not show as null kcal in either place.
        assertTrue(compose.onAllNodesWithText("null kcal").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Cheese on Toast").performClick()
        compose.waitForText("1 serving")
        assertTrue(compose.onAllNodesWithText("null kcal").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun laterSearchKeepsItsResultsWhenAnEarlierOneAnswersLast() {
        lateinit var search: RecipeSearchViewModel
        scenario.onActivity {
            search = ViewModelProvider(it)[RecipeSearchViewModel::class.java]
            // Nothing matches the first query, so its answer takes one more request (the popular recipes).
            search.onQueryChanged("zzz")
            search.onQueryChanged("Shakshuka")
        }
        // Waits until the view model leaves Loading, then sleeps so the slower answer to zzz has
        // time to arrive and could overwrite the state.
        compose.until { search.stateFlow.value != SearchState.Loading }
        Thread.sleep(500)
        compose.settle()
        // Requires a Success state holding only Shakshuka. A leftover result from zzz fails, and a
        // non-Success state maps to null and fails too.
        assertEquals(listOf("Shakshuka"), (search.stateFlow.value as? SearchState.Success)?.recipes?.map { it.title })
    }

    @Test
    fun favouriteRecipeAppearsInFavourites() {
        searchRecipes("Shakshuka")
        compose.waitForText("290 kcal")
        compose.onNode(hasClickAction() and hasText("290 kcal")).performClick()
        compose.waitForText("2 servings")
        // The recipe's top bar: its back arrow, then its favourite.
        compose.onAllNodes(hasClickAction())[1].performClick()
        compose.settle()
        // Two backs: one from the recipe to the search, one from the search to the tab's main
        // screen with its fridge prompt.
        repeat(2) {
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.settle()
        }
        compose.waitForText("What's in your fridge?")
        topBarAction(2).performClick()
        compose.waitForText("Shakshuka")
    }

    /** Opens the recipe search from the top bar and submits [query]. */
    private fun searchRecipes(query: String) {
        topBarAction(0).performClick()
        compose.settle()
        compose.onNode(hasSetTextAction()).performTextInput(query)
        // Submits with the keyboard's IME action; the search has no button to press here.
        compose.onNode(hasSetTextAction()).performImeAction()
    }

    /** The recipes top bar's search, filters and favourites actions, in that order. */
    private fun topBarAction(index: Int) = compose.onAllNodes(hasContentDescription("") and hasClickAction())[index]

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = AppHost.startServers()
    }
}
