/*
 * Test helpers that give the app what Robolectric lacks and drive its screens through a
 * ComposeTestRule. startServers has to run before the application is created, and the
 * startupProvider rule has to run before the activity rule. Time moves only when the helpers move
 * the main looper. settle moves it in fixed steps; until polls a check for up to a minute. The
 * screen helpers (reachHome, closeScanSheet, openTab, addToFavorites) are loops on until and
 * settle, and launchHome chains launchScanning, reachHome and closeScanSheet.
 */
package food.scanner

import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.startup.InitializationProvider
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.BillingClient
import food.scanner.billing.Subscriptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
        // Each URL goes out as a system property for the app to read. A later setProperty of the
        // same key replaces it, as AnalyticsTest does for fs.analytics.url.
        System.setProperty("fs.products.url", urls.product())
        System.setProperty("fs.assistant.url", urls.assistant())
        System.setProperty("fs.analytics.url", urls.analytics())
    }

    /** A picture of an EAN-13 barcode, for the camera ("camera.image"); returns its path. */
    fun barcodePicture(code: String): String {
        // deleteOnExit removes the picture when the JVM ends, not when the test does.
        val picture = File.createTempFile("ean", ".png").apply { deleteOnExit() }
        // 320 and 120 are the smallest sizes asked for. The matrix's own width and height size the
        // image, and a code zxing cannot encode as EAN-13 throws here.
        val bits = EAN13Writer().encode(code, BarcodeFormat.EAN_13, 320, 120)
        val image = BufferedImage(bits.width, bits.height, BufferedImage.TYPE_BYTE_GRAY)
        // A set bit becomes opaque black 0xFF000000, and a clear one becomes -1, which is opaque
        // white in ARGB.
        for (y in 0 until bits.height) for (x in 0 until bits.width) image.setRGB(x, y, if (bits[x, y]) 0xFF000000.toInt() else -1)
        ImageIO.write(image, "png", picture)
        return picture.path
    }

    /** A rule, ordered before the one that launches the activity. */
    fun startupProvider(): TestRule = object : ExternalResource() {
        override fun before() {
            // setupContentProvider creates the provider under this authority and calls its
            // onCreate, so the androidx.startup initializers run before the activity starts.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "food.scanner.androidx-startup")
        }
    }

    /** Lets the main looper run as time passes on a device, until the screen settles. */
    fun ComposeTestRule.settle() {
        // Ten rounds of 100 ms move the looper's clock one second in all. Each round waits for
        // idle, so composition keeps up between steps.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            waitForIdle()
        }
    }

    /**
     * Passes as soon as any node carries the text. On timeout, the message quotes the text.
     */
    fun ComposeTestRule.waitForText(text: String) = until("\"$text\" shown") { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    fun ComposeTestRule.until(what: String = "never happened", check: () -> Boolean) {
        // The deadline is wall-clock time, 60 s from the call. A check that passes at first never
        // waits.
        val deadline = System.currentTimeMillis() + 60_000
        while (!check()) {
            // This is the standard library check, not the parameter. Once the deadline has passed,
            // it throws IllegalStateException with the message from what.
            check(System.currentTimeMillis() < deadline) { what }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            waitForIdle()
            // The looper gets 100 ms of its time and real threads get a 20 ms sleep, so network
            // replies on other threads can land.
            Thread.sleep(20)
        }
    }

    /** With the camera, home scans its picture at once; Back closes the preview sheet, so the tabs take taps. */
    fun ComposeTestRule.closeScanSheet(scenario: ActivityScenario<out ComponentActivity>) {
        val sheet = hasContentDescription("Close sheet")
        // Looks the sheet up anew on each call, so it sees the latest composition.
        fun open() = onAllNodes(sheet).fetchSemanticsNodes().isNotEmpty()
        until("sheet shown") { open() }
        // A Back while the sheet still comes in can be lost: Back again while it stays.
        until("sheet closed") {
            // Back goes through the activity's dispatcher, and only while the sheet is still
            // found, so no Back is sent after it has closed.
            if (open()) scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            settle()
            !open()
        }
    }

    /**
     * Product info: taps "Add to favorites" until the button offers removal. Product info shows the
     * stored product, then the server's refresh; a refresh answered just as the tap lands repaints
     * the mark it read before the tap, and a user taps again. A repaint between finding the button
     * and tapping it loses that tap too.
     */
    fun ComposeTestRule.addToFavorites() = until("favourite added") {
        fun added() = onAllNodesWithText("Remove from favorites", ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
        // runCatching absorbs a find or tap that fails because a repaint removed the node. onLast
        // takes the last matching node, and the loop decides after settle whether to tap again.
        if (!added()) runCatching { onAllNodesWithText("Add to favorites", ignoreCase = true).onLast().performScrollTo().performClick() }
        settle()
        added()
    }

    /** A start with the camera granted, to home, which scans what the camera sees at once. */
    fun ComposeTestRule.launchScanning(): ActivityScenario<MainActivity> {
        // The camera permission is granted before launch, so the activity has it from its first
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        return ActivityScenario.launch(MainActivity::class.java).also { reachHome() }
    }

    /** A start with the camera granted, to home with the scan sheet closed, so that the tabs take taps. */
    fun ComposeTestRule.launchHome(): ActivityScenario<MainActivity> = launchScanning().also { closeScanSheet(it) }

    /** Taps a bottom tab until its screen shows what it should (a tap can land while home still moves). */
    fun ComposeTestRule.openTab(tab: String, shows: SemanticsMatcher) = until("$tab opened") {
        // Index 0 throws while no node has the tab's text yet; until does not catch that, so the
        // tab must exist when this runs.
        onAllNodesWithText(tab)[0].performClick()
        settle()
        onAllNodes(shows).fetchSemanticsNodes().isNotEmpty()
    }

    /** From a first start to home: the onboarding, then the paywall with a purchase the test grants. */
    fun ComposeTestRule.reachHome() {
        waitForText("Smart shopping")
        // Four settled taps of Next lead from the first onboarding page to the paywall.
        repeat(4) {
            onNodeWithText("Next").performClick()
            settle()
        }
        waitForText("Shop like a pro")
        // The purchase is granted before Continue is tapped, and Library showing marks home. Tests
        // that use this revoke purchases in @After, so the next launch meets the paywall again.
        BillingClient.grantPurchase(Subscriptions.MONTHLY_12_99_3D_TRIAL.productId)
        onNodeWithText("Continue").performClick()
        waitForText("Library")
    }
}
