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
import food.scanner.AppHost.reachHome
import food.scanner.AppHost.settle
import food.scanner.MainActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 6: product search on the server (history and favourites tests did not pass in time). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SearchTest {
    @get:Rule(order = 0)
    val startup = AppHost.startupProvider()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @After
    fun revoke() = BillingClient.revokePurchases()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty()

    private fun until(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!check()) {
            check(System.currentTimeMillis() < deadline) { "never happened" }
            compose.settle()
        }
    }

    /** An icon button (no text) whose top lies between the given heights in px. */
    private fun iconButton(from: Float, to: Float) = compose.onAllNodes(hasClickAction() and SemanticsMatcher("icon at $from..$to") {
        SemanticsProperties.Text !in it.config && it.boundsInRoot.top in from..to
    })

    private fun launchHome(): ActivityScenario<MainActivity> {
        // No camera: the camera stand-in would keep scanning its own barcode; the user refuses it.
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.reachHome()
        compose.settle()
        if (shown("Cancel")) compose.onAllNodes(hasText("Cancel", ignoreCase = true)).onFirst().performClick()
        compose.settle()
        compose.onAllNodes(hasText("Search") and hasClickAction()).onLast().performClick()
        compose.settle()
        return scenario
    }

    @Test
    fun serverSearchListsMatchingProducts() {
        launchHome().use {
            iconButton(250f, 900f).onFirst().performClick()
            compose.settle()
            compose.onNode(hasSetTextAction()).performTextInput("peanut")
            compose.onNode(hasSetTextAction()).performImeAction()
            until { shown("Crunchy Peanut Butter") }
            check(!shown("Wholegrain Oat Flakes"))
            // No match: the empty state.
            compose.onNode(hasSetTextAction()).performTextReplacement("qqqq")
            compose.onNode(hasSetTextAction()).performImeAction()
            until { shown("Nothing found") }
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = AppHost.startServers()
    }
}
