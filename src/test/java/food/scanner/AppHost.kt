package food.scanner

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.startup.InitializationProvider
import com.android.billingclient.api.BillingClient
import food.scanner.billing.Subscriptions
import java.time.Duration
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StubServers

/**
 * What the device gives the app and Robolectric doesn't: the servers (the stand-ins from stubs/,
 * on this machine, named by the settings the app reads) and the manifest's startup provider, which
 * Robolectric does not install.
 */
object AppHost {
    /** Before the application is created (a @BeforeClass), so that its start reaches the servers. */
    fun startServers() {
        val urls = StubServers.start()
        System.setProperty("fs.products.url", urls.product())
        System.setProperty("fs.assistant.url", urls.assistant())
        System.setProperty("fs.analytics.url", urls.analytics())
    }

    /** A rule, ordered before the one that launches the activity. */
    fun startupProvider(): TestRule = object : ExternalResource() {
        override fun before() {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "food.scanner.androidx-startup")
        }
    }

    /** Lets the main looper run as time passes on a device, until the screen settles. */
    fun ComposeTestRule.settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            waitForIdle()
        }
    }

    fun ComposeTestRule.waitForText(text: String) {
        val deadline = System.currentTimeMillis() + 20_000
        while (onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "\"$text\" never shown" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            waitForIdle()
            Thread.sleep(20)
        }
    }

    /** From a first start to home: the onboarding, then the paywall with a purchase the test grants. */
    fun ComposeTestRule.reachHome() {
        waitForText("Smart shopping")
        repeat(4) {
            onNodeWithText("Next").performClick()
            settle()
        }
        waitForText("Shop like a pro")
        BillingClient.grantPurchase(Subscriptions.MONTHLY_12_99_3D_TRIAL.productId)
        onNodeWithText("Continue").performClick()
        waitForText("Library")
    }
}
