/*
 * Checks what the app reports: Firebase screen events, one install at start, and purchases,
 * including a purchase resent at the next start after the server was down. A front HttpServer,
 * made once per class, sits before the stub analytics server. It passes each request on, or
 * answers 503 and counts the refusal while down is set. await polls for values produced on other
 * threads while it moves the looper. reset runs after each test, so no test sees another's
 * purchase, outage or records.
 */
package food.scanner.analytics

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.BillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import food.scanner.AppHost
import food.scanner.AppHost.reachHome
import food.scanner.AppHost.waitForText
import food.scanner.FoodScannerApplication
import food.scanner.MainActivity
import food.scanner.billing.Subscriptions
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AnalyticsServer
import server.StubServers

/** Screen events, the install at app start, and purchases reported to the analytics server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AnalyticsTest {
    @get:Rule(order = 0)
    val startup = AppHost.startupProvider()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * These are getters, not stored values, so each use reads the current test's application and
     * server.
     */
    private val app get() = RuntimeEnvironment.getApplication() as FoodScannerApplication
    private val server get() = StubServers.analytics()

    @After
    fun reset() {
        BillingClient.revokePurchases()
        down = false
        server.clear()
    }

    private fun <T : Any> await(value: () -> T?): T {
        repeat(400) {
            // The first non-null value returns at once. After 400 misses (40 s of looper time and
            // 20 s of sleep), the test fails with "never came".
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        error("never came")
    }

    /**
     * Waits for the install that the app's start sends, so purchase tests begin after that report.
     */
    private fun installed() = await { server.received("install").firstOrNull() }

    @Test
    fun openingAScreenLogsItsEvent() {
        val firebase = FirebaseAnalytics.getInstance(app)
        // Counting before launch keeps earlier events of the same name from passing the wait; only
        // a count above before does.
        val before = firebase.loggedEvents.count { it.name == "onboarding_viewed" }
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Smart shopping")
            await { firebase.loggedEvents.count { it.name == "onboarding_viewed" }.takeIf { it > before } }
        }
    }

    @Test
    fun appStartSendsTheInstallOnceAndStoresTheIds() {
        // The ids are stored before the user id the server gave this app's install reaches the loggers.
        val userId = await { FirebaseAnalytics.getInstance(app).userId }

        // This second start call must not send a second install. The 1.5 s sleep gives such a
        // duplicate time to arrive before the count.
        app.tlmAnalytics.onAppStart()
        Thread.sleep(1500)

        // Earlier tests' apps send installs too: this app's are those of its user id.
        assertEquals(1, server.received("install").count { server.userIdFor(it["userId"] as String) == userId })
    }

    @Test
    fun purchaseIsReported() {
        installed()
        ActivityScenario.launch(MainActivity::class.java).use { compose.reachHome() }

        // singleOrNull stays null while there are none or two, so the wait passes only on exactly
        // one subscribe.
        val sent = await { server.received("subscribe").singleOrNull() }
        assertEquals(Subscriptions.MONTHLY_12_99_3D_TRIAL.productId, sent["productId"])
    }

    @Test
    fun purchaseThatFailedToSendIsResentAtTheNextStart() {
        installed()
        down = true
        ActivityScenario.launch(MainActivity::class.java).use { compose.reachHome() }
        // A refusal proves the app tried to send while the server was down, and the server then
        // holds no subscribe.
        await { refused.get().takeIf { it > 0 } }
        assertTrue(server.received("subscribe").isEmpty())
        down = false

        // The next start has to resend the purchase that was refused.
        app.tlmAnalytics.onAppStart()

        val sent = await { server.received("subscribe").singleOrNull() }
        assertEquals(Subscriptions.MONTHLY_12_99_3D_TRIAL.productId, sent["productId"])
    }

    companion object {
        /** While set, the analytics server's front answers 503, as a server that is down. */
        @Volatile var down = false
        /**
         * Never reset between tests, so the only reader needs just a value above zero.
         */
        val refused = AtomicInteger()

        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
            // getDeclaredMethod with isAccessible reaches handle whether or not it is public, so
            // the front can call it on the stub server.
            val handle = AnalyticsServer::class.java.getDeclaredMethod("handle", HttpExchange::class.java).apply { isAccessible = true }
            // Port 0 lets the system pick a free loopback port, and the property below is built
            // from the port it got.
            val front = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            front.createContext("/") { exchange ->
                if (down) refused.incrementAndGet().also { exchange.sendResponseHeaders(503, -1) }
                else handle.invoke(StubServers.analytics(), exchange)
                // The exchange is closed on both paths. The 503 is sent with length -1, so it has
                // no body.
                exchange.close()
            }
            front.start()
            // Replaces the URL that startServers set, so the app's analytics go through the front.
            System.setProperty("fs.analytics.url", "http://127.0.0.1:${front.address.port}/")
            StubServers.analytics().clear() // what earlier test classes' apps sent
        }
    }
}
