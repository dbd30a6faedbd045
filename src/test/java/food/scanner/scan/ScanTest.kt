/*
 * Robolectric UI tests of scanning at home. Camera permission is granted before each test, the
 * system property camera.image picks the picture, and each test checks which sheet the barcode
 * leads to. One test reads the product database directly after adding a favourite. Another puts a
 * local HTTP server in front of the products URL to fail the first scan lookup and check the
 * retry. camera.image is cleared after each test, so a picture set by one test does not carry into
 * the next.
 */
package food.scanner.scan

import android.Manifest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.di.DatabaseModule
import com.android.billingclient.api.BillingClient
import com.sun.net.httpserver.HttpServer
import food.scanner.AppHost
import food.scanner.AppHost.addToFavorites
import food.scanner.AppHost.reachHome
import food.scanner.AppHost.settle
import food.scanner.AppHost.until
import food.scanner.AppHost.waitForText
import food.scanner.MainActivity
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The camera (stand-in: the picture named by "camera.image", by default an EAN-13 of
 * 4006381333931) feeds the scan screen at home; the lookup opens the preview sheet or the
 * unknown-product sheet; product info adds a favourite.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ScanTest {
    @get:Rule(order = 0)
    val startup = AppHost.startupProvider()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * The Robolectric application, used to grant the permission and to open the product database.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun camera() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

    @After
    fun reset() {
        BillingClient.revokePurchases()
        System.clearProperty("camera.image")
    }

    /**
     * Case-insensitive substring match, so the product name counts even inside a longer title
     * cased differently.
     */
    private fun waitForTextLike(text: String) = compose.until("\"$text\" shown") {
        compose.onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun barcodePictureShowsProductPreview() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.reachHome()
            waitForTextLike("Wholegrain Oat Flakes")
        }
    }

    @Test
    fun barcodeTheServerDoesNotKnowShowsUnknownProduct() {
        // Set before launch, so the first scan already sees this barcode.
        System.setProperty("camera.image", AppHost.barcodePicture("5901234123457"))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.reachHome()
            compose.waitForText("Unknown product")
            // The oat flakes name must not appear anywhere, so the default product was not shown
            // instead.
            compose.onAllNodesWithText("Wholegrain Oat Flakes", substring = true, ignoreCase = true).assertCountEquals(0)
        }
    }

    @Test
    fun addingFavouriteOnProductInfoStoresIt() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.reachHome()
            waitForTextLike("Wholegrain Oat Flakes")
            // The sheet ends its entry before the tap.
            compose.settle()
            compose.onAllNodesWithText("Wholegrain Oat Flakes", substring = true, ignoreCase = true)[0].performClick()
            waitForTextLike("Add to favorites")
            compose.addToFavorites()
            // Opens the database through the app's own DatabaseModule, reads the row on
            // Dispatchers.IO, then closes the database. A missing row or a null favoriteAddedDate
            // fails the test.
            val db = DatabaseModule().provideProductDatabase(app)
            val stored = runBlocking(Dispatchers.IO) { db.productDao().getProductByBarcode("4006381333931") }
            db.close()
            assertNotNull(stored?.favoriteAddedDate)
        }
    }

    /** A failed lookup (here a 500) shows the error with "Try again", which looks the barcode up again. */
    @Test
    fun failedLookupOffersTryAgainWhichLooksUpAgain() {
        val stub = System.getProperty("fs.products.url")
        var scans = 0
        val flaky = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                if (ex.requestURI.path.contains("/scan/") && scans++ == 0) ex.sendResponseHeaders(500, -1)
                else ex.responseHeaders.add("Location", stub.trimEnd('/') + ex.requestURI).also { ex.sendResponseHeaders(307, -1) }
                ex.close()
            }
            start()
        }
        // Pointed at the local server before launch. The finally block stops that server and
        // restores the original URL, even when the test fails.
        System.setProperty("fs.products.url", "http://127.0.0.1:${flaky.address.port}/")
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                compose.reachHome()
                compose.waitForText("Something went wrong")
                compose.onNodeWithText("Try again").performClick()
                waitForTextLike("Wholegrain Oat Flakes")
                // Exactly two scan lookups: the failing one and the retry from Try again.
                check(scans == 2) { "$scans lookups" }
            }
        } finally {
            flaky.stop(0)
            System.setProperty("fs.products.url", stub)
        }
    }

    /**
     * Fails, reporting the actual count, when the number of matching nodes differs from n.
     */
    private fun androidx.compose.ui.test.SemanticsNodeInteractionCollection.assertCountEquals(n: Int) =
        check(fetchSemanticsNodes().size == n) { "shown ${fetchSemanticsNodes().size} times" }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = AppHost.startServers()
    }
}
