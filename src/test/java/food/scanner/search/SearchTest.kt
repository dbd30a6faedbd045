/*
 * Robolectric UI tests of the search area: server product search, the history of scanned products
 * with its text filter, and the favourites list with its name search. Tests launch either without
 * the camera, refusing its prompt and opening the Search tab, or with it, waiting for the oat
 * flakes preview first. Many controls carry no text, so iconButton finds them by their vertical
 * position in px at this screen configuration. Every step waits with until, because results and
 * scans arrive asynchronously.
 */
package food.scanner.search

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.BillingClient
import food.scanner.AppHost
import food.scanner.AppHost.addToFavorites
import food.scanner.AppHost.closeScanSheet
import food.scanner.AppHost.launchScanning
import food.scanner.AppHost.reachHome
import food.scanner.AppHost.settle
import food.scanner.AppHost.until
import food.scanner.MainActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The history of scanned products and its filter, product search on the server, favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SearchTest {
    @get:Rule(order = 0)
    val startup = AppHost.startupProvider()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @After
    fun reset() {
        BillingClient.revokePurchases()
        System.clearProperty("camera.image")
    }

    /**
     * True when any node contains the text, ignoring case; used both to wait for results and to
     * check that something is absent.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty()

    private fun until(check: () -> Boolean) = compose.until(check = check)

    /** An icon button (no text) whose top lies between the given heights in px. */
    private fun iconButton(from: Float, to: Float) = compose.onAllNodes(hasClickAction() and SemanticsMatcher("icon at $from..$to") {
        // The absence of a Text property separates icon buttons from labelled ones. The bounds are
        // root-relative px, so these ranges fit only the configured w360dp-h760dp-xhdpi screen.
        SemanticsProperties.Text !in it.config && it.boundsInRoot.top in from..to
    })

    private fun launchHome(): ActivityScenario<MainActivity> {
        // No camera: the camera stand-in would keep scanning its own barcode; the user refuses it.
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.reachHome()
        compose.settle()
        // Cancel is tapped only when shown, so a launch without the prompt still goes on.
        if (shown("Cancel")) compose.onAllNodes(hasText("Cancel", ignoreCase = true)).onFirst().performClick()
        compose.settle()
        // onLast picks the last clickable Search when the word appears more than once.
        compose.onAllNodes(hasText("Search") and hasClickAction()).onLast().performClick()
        compose.settle()
        return scenario
    }

    @Test
    fun serverSearchListsMatchingProducts() {
        launchHome().use {
            // The first text-free button whose top is between 250 and 900 px opens the server
            // search field.
            iconButton(250f, 900f).onFirst().performClick()
            compose.settle()
            compose.onNode(hasSetTextAction()).performTextInput("peanut")
            compose.onNode(hasSetTextAction()).performImeAction()
            until { shown("Crunchy Peanut Butter") }
            // The oat flakes must be absent, so the list holds only matches for peanut.
            check(!shown("Wholegrain Oat Flakes"))
            // No match: the empty state.
            compose.onNode(hasSetTextAction()).performTextReplacement("qqqq")
            compose.onNode(hasSetTextAction()).performImeAction()
            until { shown("Nothing found") }
        }
    }

    /** With the camera: it sees the default picture (the oat flakes) first. */
    private fun launchScanning(): ActivityScenario<MainActivity> = compose.launchScanning().also {
        until { shown("Wholegrain Oat Flakes") }
        compose.settle()
    }

    /** Back, until the screen on top is gone. */
    private fun back(scenario: ActivityScenario<MainActivity>, gone: SemanticsMatcher) {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // Waits until no node matches gone, so the next step does not act on the screen being
        // left.
        until { compose.onAllNodes(gone).fetchSemanticsNodes().isEmpty() }
    }

    private fun tap(text: String) {
        val button = hasText(text, ignoreCase = true) and hasClickAction()
        until { compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        // Waits for a matching node to exist, then taps the last one.
        compose.onAllNodes(button).onLast().performClick()
        compose.settle()
    }

    /**
     * The top bar's search button; the field takes focus a frame later. The test's frame clock
     * composes the field first, as a device's next frame does.
     */
    private fun openSearchField() {
        compose.mainClock.autoAdvance = false
        iconButton(0f, 120f).onLast().performClick()
        compose.mainClock.advanceTimeByFrame()
        // Auto-advance is turned back on, so the waits that follow keep the clock running.
        compose.mainClock.autoAdvance = true
        compose.settle()
    }

    @Test
    fun scannedProductsAppearInHistoryAndTheFilterNarrowsThem() {
        launchScanning().use { scenario ->
            // The camera is turned to a chocolate bar; back on the scan screen, it is scanned too.
            System.setProperty("camera.image", AppHost.barcodePicture("4008526018154"))
            compose.closeScanSheet(scenario)
            tap("Search")
            // A text-free button whose top is between 1300 and 1400 px; after this tap, the
            // chocolate must be shown.
            iconButton(1300f, 1400f).onFirst().performClick()
            until { shown("Dark Chocolate") }
            compose.closeScanSheet(scenario)
            tap("Search")
            tap("History")
            // Both scanned products must be in the history before the filter is typed.
            until { shown("Wholegrain Oat Flakes") && shown("Dark Chocolate") }
            openSearchField()
            compose.onNode(hasSetTextAction()).performTextInput("choc")
            // choc must hide the oat flakes and keep the chocolate; qqqq must then leave the empty
            // state.
            until { !shown("Wholegrain Oat Flakes") }
            check(shown("Dark Chocolate"))
            compose.onNode(hasSetTextAction()).performTextReplacement("qqqq")
            until { shown("Nothing found") }
        }
    }

    @Test
    fun favouriteAppearsInFavouritesAndTheNameSearchFindsIt() {
        launchScanning().use { scenario ->
            compose.onAllNodes(hasText("Wholegrain Oat Flakes", ignoreCase = true))[0].performClick()
            until { shown("Add to favorites") }
            compose.addToFavorites()
            // Leaves product info; the step is done once the Remove from favorites button, shown
            // after adding, is gone.
            back(scenario, hasText("Remove from favorites", ignoreCase = true))
            compose.closeScanSheet(scenario)
            tap("Profile")
            tap("Favorites")
            until { shown("Wholegrain Oat Flakes") }
            openSearchField()
            compose.onNode(hasSetTextAction()).performTextInput("oat")
            compose.settle()
            // oat finds the favourite, and choc, which matches none of the favourites, gives the
            // empty state.
            check(shown("Wholegrain Oat Flakes"))
            compose.onNode(hasSetTextAction()).performTextReplacement("choc")
            until { shown("Nothing found") }
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = AppHost.startServers()
    }
}
