/*
 * UI tests of the library tab. Each test starts from home with the tab open (@Before), then closes
 * the activity and revokes the purchase (@After), so the next launch meets the paywall again. The
 * article test finds the WebView in the window's view tree and compares what was loaded into it
 * with the article's asset. The skin-type tests answer every question through skinTypeQuiz and
 * check the result text. The self-discovery test walks its four pages and then polls the database
 * for the stored choices.
 */
package food.scanner.library

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.di.DatabaseModule
import com.android.billingclient.api.BillingClient
import food.scanner.AppHost
import food.scanner.AppHost.launchHome
import food.scanner.AppHost.openTab
import food.scanner.AppHost.settle
import food.scanner.AppHost.waitForText
import food.scanner.MainActivity
import food.scanner.ui.model.article.Articles
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import skintype.SkinTypeViewModel

/** The library tab's article, skin-type quiz and self-discovery quiz, from home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LibraryTest {
    @get:Rule(order = 0)
    val startup = AppHost.startupProvider()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun home() {
        scenario = compose.launchHome()
        // openTab taps Library until "Non-food items" shows, so every test starts on the library
        // screen.
        compose.openTab("Library", hasText("Non-food items"))
    }

    @After
    fun close() {
        scenario.close()
        BillingClient.revokePurchases()
    }

    /**
     * Searches the view tree depth-first and returns the first WebView, or null when there is
     * none.
     */
    private fun webView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    /**
     * 200 rounds of idle plus a 50 ms sleep give about 10 s before "timeout". idle runs pending
     * tasks without moving the clock.
     */
    private fun <T : Any> poll(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // A false result counts as not yet, so Boolean checks can be polled as well as
            // nullable values.
            value()?.takeIf { it != false }?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timeout")
    }

    @Test
    fun articleOpensWithItsContent() {
        val article = Articles.entries.first()
        compose.waitForText(app.getString(article.titleRes))
        // The title text is looked up from resources, and index 0 taps the first card that shows
        // it.
        compose.onAllNodesWithText(app.getString(article.titleRes))[0].performClick()
        compose.settle()
        var html: String? = null
        // The shadow records the last loadDataWithBaseURL. html stays null if no WebView or no
        // such load exists, and the equality then fails.
        scenario.onActivity { html = webView(it.window.decorView)?.let { w -> shadowOf(w).lastLoadDataWithBaseURL?.data } }
        // The expected HTML is the raw asset text, so the screen must load the asset unchanged.
        val asset = app.assets.open(article.contentAsset).bufferedReader().readText()
        assertEquals(asset, html)
    }

    /** Answers the skin-type quiz with the answer at [pick] of each question; the last Next is tapped [lastTaps] times at once. */
    private fun skinTypeQuiz(lastTaps: Int = 1, pick: (Int) -> Int) {
        // The second discover card (skin type) lies mostly beyond the screen's edge: its click action runs.
        compose.waitForText("Non-food items")
        compose.onAllNodesWithText("Get started")[1].performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForText("Sensitive")
        // onNodeWithText needs exactly one match, so by now only the quiz's own Get started may
        // remain.
        compose.onNodeWithText("Get started").performClick()
        compose.settle()
        // A fresh SkinTypeViewModel supplies the questions and answers. The loop relies on their
        // order matching the screen's.
        val questions = SkinTypeViewModel().quizState.value.questions
        questions.forEachIndexed { i, q ->
            compose.waitForText(q.title)
            compose.onNodeWithText(q.answers[pick(i)].text).performClick()
            // All taps go in one touch-input block before any settle, so on the last question two
            // taps land before the screen moves on.
            compose.onNodeWithText("Next").performTouchInput { repeat(if (i == questions.lastIndex) lastTaps else 1) { click() } }
            compose.settle()
        }
    }

    @Test
    fun skinTypeQuizShowsTheTypeMostAnswersCountToward() {
        // The first three answers say oily, the last four dry: dry has most.
        skinTypeQuiz { i -> if (i < 3) 0 else 2 }
        compose.waitForText("Your skin type: Dry")
    }

    @Test
    fun skinTypeQuizCountsTheLastAnswerOnceWhenNextIsTappedTwice() {
        // Oily, oily, oily, dry, dry, combination, dry: three each, and oily came first.
        skinTypeQuiz(lastTaps = 2) { i -> listOf(0, 0, 0, 2, 2, 1, 2)[i] }
        compose.waitForText("Your skin type: Oily")
    }

    @Test
    fun selfDiscoveryQuizStoresChosenPreferencesAndExceptions() {
        compose.waitForText("Non-food items")
        // Index 0 is the self-discovery card; skinTypeQuiz uses index 1 for the skin-type card.
        compose.onAllNodesWithText("Get started")[0].performClick()
        // Four pages: food exceptions, food preferences, non-food exceptions, non-food preferences.
        compose.waitForText("What would you like to avoid?")
        // The forward arrow is the first of the screen's two icon buttons (the other closes); on page 4 it completes.
        val forward = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // performScrollTo brings the chip into view before the tap, since the list may reach past
        // the screen.
        compose.onNodeWithText("Gluten").performScrollTo().performClick()
        compose.onAllNodes(forward)[0].performClick()
        // Each page counter confirms a move before the next tap. The last forward tap ends on the
        // saved message instead of a count.
        compose.waitForText("2/4")
        compose.onNodeWithText("Vegetarian").performScrollTo().performClick()
        listOf("3/4", "4/4", "Your preferences are saved").forEach {
            compose.onAllNodes(forward)[0].performClick()
            compose.waitForText(it)
        }
        val db = DatabaseModule().provideProductDatabase(app)
        // Saving can trail the message, so tags are polled until non-empty. Allergens are read
        // once, after that.
        val tags = poll { runBlocking { db.tagDao().observeAllUserPreferences().first() }.ifEmpty { null } }
        val allergens = runBlocking { db.allergenDao().getAllUserAllergens().first() }
        // Only the chosen items may be stored: exactly Gluten among allergens and exactly
        // Vegetarian among tags.
        assertEquals(listOf("Gluten"), allergens.map { it.allergen.name })
        assertEquals(listOf("Vegetarian"), tags.map { it.tag.name })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = AppHost.startServers()
    }
}
