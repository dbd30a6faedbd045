/*
 * Robolectric UI tests that go from home through the profile to a category's chips, tick one, save
 * with the top bar's icon button, reopen the category and check that only the ticked chip reads as
 * selected. chooseAndReopen drives click and open, then compares selectedChips for the picked chip
 * and a second, unpicked one. The startup rule is ordered before the compose rule. Every test
 * launches MainActivity itself and waits for home before it touches the profile.
 */
package food.scanner.profile

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.BillingClient
import food.scanner.AppHost
import food.scanner.AppHost.reachHome
import food.scanner.AppHost.settle
import food.scanner.AppHost.waitForText
import food.scanner.MainActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Preferences and exceptions chosen in the profile are stored and shown selected again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ProfileTest {
    @get:Rule(order = 0)
    val startup = AppHost.startupProvider()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @After
    fun revoke() = BillingClient.revokePurchases()

    /**
     * A node counts as selected when its Selected flag is true or its toggleable state is On, so
     * both selectable and checkbox-like chips match. A node with neither property counts as not
     * selected.
     */
    private val selected = SemanticsMatcher("selected") {
        it.config.getOrElse(SemanticsProperties.Selected) { false } ||
            it.config.getOrElse(SemanticsProperties.ToggleableState) { ToggleableState.Off } == ToggleableState.On
    }

    private fun click(text: String) {
        compose.waitForText(text)
        // Taps the last clickable node with exactly this text, so when the label also appears
        // earlier in the tree, the later node is chosen.
        compose.onAllNodes(hasText(text) and hasClickAction()).onLast().performClick()
        compose.settle()
    }

    /**
     * Keeps, in their given order, the labels whose nodes match selected in the merged tree. For
     * listOf("Vegan", "Organic") with only Vegan ticked, the result is listOf("Vegan").
     */
    private fun selectedChips(chips: List<String>) = chips.filter {
        compose.onAllNodes(hasText(it) and selected, useUnmergedTree = false).fetchSemanticsNodes().isNotEmpty()
    }

    /** Opens the category; a non-food group (a chip that folds its exceptions) is unfolded. */
    private fun open(category: String, group: String?, other: String) {
        click(category)
        if (group == null) return
        compose.waitForText(group)
        compose.settle()
        // The group is tapped only while the other chip is not on screen, so a group that is
        // already unfolded is not tapped again.
        if (compose.onAllNodes(hasText(other)).fetchSemanticsNodes().isEmpty()) click(group)
    }

    /** From the profile card through the category to its chips; picks [pick], saves, opens again. */
    private fun chooseAndReopen(card: String, category: String, pick: String, other: String, group: String? = null) {
        click("Profile")
        click(card)
        open(category, group, other)
        compose.waitForText(other)
        click(pick)
        // The save tick: the last icon button of the top bar.
        compose.onAllNodes(hasClickAction() and SemanticsMatcher("top icon") {
            // Takes clickable nodes without text whose top lies above 200 px in root coordinates,
            // which holds for the top bar at this xhdpi configuration. onLast takes the last of
            // them in tree order.
            SemanticsProperties.Text !in it.config && it.boundsInRoot.top < 200f
        }).onLast().performClick()
        compose.settle()
        open(category, group, other)
        compose.waitForText(other)
        // Passes only when exactly the pick is selected and the other chip is not, so a screen
        // that shows every chip selected also fails.
        check(selectedChips(listOf(pick, other)) == listOf(pick)) { "selected: ${selectedChips(listOf(pick, other))}" }
    }

    @Test
    fun preferencesStoredAndShownSelectedAgain() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.reachHome()
            chooseAndReopen("Preferences", "Food", "Vegan", "Organic")
        }
    }

    @Test
    fun exceptionsStoredAndShownSelectedAgain() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.reachHome()
            chooseAndReopen("Exceptions", "Food", "Milk", "Gluten")
        }
    }

    @Test
    fun nonFoodExceptionsStoredInTheirGroup() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.reachHome()
            chooseAndReopen("Exceptions", "Non-food", "Parabens", "Phthalates", group = "Synthetic")
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = AppHost.startServers()
    }
}
