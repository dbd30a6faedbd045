/*
 * Robolectric tests of the first screens. Each test launches MainActivity, goes through the four
 * onboarding pages with Next and reaches the paywall. From there it either stays unpaid or has
 * BillingClient.grantPurchase grant the monthly product. A second launch in the same test checks
 * what was stored: the paywall again without onboarding, or home after a purchase. A third test
 * holds the frame clock to catch the pager between two pages.
 */
package food.scanner.start

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.BillingClient
import food.scanner.AppHost
import food.scanner.AppHost.settle
import food.scanner.AppHost.waitForText
import food.scanner.MainActivity
import food.scanner.billing.Subscriptions
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app starts through its own DI; first run shows onboarding, later runs the paywall
 * (not purchased) or home (purchased).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartTest {
    @get:Rule(order = 0)
    val startup = AppHost.startupProvider()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @After
    fun revoke() = BillingClient.revokePurchases()

    @Test
    fun firstStartOnboardingThenPaywallUnpaid() {
        // Kept open through the terms check, then closed by hand, so the later launch starts the
        // activity anew.
        val first = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Smart shopping")
        // Four pages; the last "Next" completes the onboarding.
        repeat(4) {
            compose.onNodeWithText("Next").performClick()
            compose.settle()
        }
        compose.waitForText("Shop like a pro")
        // Unpaid: the billing stand-in cancels the flow and the paywall stays.
        compose.onNodeWithText("Continue").performClick()
        compose.settle()
        compose.waitForText("Shop like a pro")
        // The terms link opens its page.
        compose.onNodeWithText("Terms of use").performClick()
        compose.settle()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Robolectric records the started intent instead of running it. Its data must equal the
        // tou_link string.
        val opened = shadowOf(app).nextStartedActivity
        check(opened?.dataString == app.getString(food.scanner.R.string.tou_link)) { "terms opened ${opened?.dataString}" }
        first.close()

        // The completion was stored: the next start goes to the paywall, not the onboarding.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Shop like a pro")
            // The onboarding's first title must be absent on the second launch.
            compose.onAllNodesWithText("Smart shopping").assertCountEquals0()
        }
    }

    @Test
    fun purchaseThenNextStartShowsHome() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Smart shopping")
            repeat(4) {
                compose.onNodeWithText("Next").performClick()
                compose.settle()
            }
            compose.waitForText("Shop like a pro")
            // Granted before Continue, so the flow finds the product bought and home, with its
            // Library tab, follows.
            BillingClient.grantPurchase(Subscriptions.MONTHLY_12_99_3D_TRIAL.productId)
            compose.onNodeWithText("Continue").performClick()
            compose.waitForText("Library")
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The second launch must land on home: all four tabs shown and no paywall title.
            for (tab in listOf("Search", "Library", "Recipes", "Profile")) compose.waitForText(tab)
            compose.onAllNodesWithText("Shop like a pro").assertCountEquals0()
        }
    }

    @Test
    fun onboardingSlideShowsTheLeavingPageAndTheComingOne() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Smart shopping")
            // The clock held, a tap and a few frames leave the pager midway between pages 1 and 2.
            compose.mainClock.autoAdvance = false
            compose.onNodeWithText("Next").performClick()
            // After 100 ms of the held clock the slide is unfinished, so both titles must be
            // composed at the same moment, each exactly once.
            compose.mainClock.advanceTimeBy(100)
            for (title in listOf("Smart shopping", "Shop safely")) {
                check(compose.onAllNodesWithText(title).fetchSemanticsNodes().size == 1) { "\"$title\" not shown once" }
            }
            compose.mainClock.autoAdvance = true
        }
    }

    private fun androidx.compose.ui.test.SemanticsNodeInteractionCollection.assertCountEquals0() {
        // Fails when any node still matches.
        check(fetchSemanticsNodes().isEmpty()) { "still shown" }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = AppHost.startServers()
    }
}
