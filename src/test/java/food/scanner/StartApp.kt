/*
 * Runs MainActivity under Robolectric with native graphics on a 360 by 760 dp screen. The startup
 * provider rule (order 0) runs before the compose rule launches the activity, and the @BeforeClass
 * starts the servers before any app exists. After the taps, the window's decor view is drawn into
 * a bitmap and the semantics tree is walked for its texts.
 */
package food.scanner

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README): the app as its manifest declares it, under Robolectric, with the stub
 * servers. It taps the texts named in -Dstart.clicks (comma-separated), then saves the screen as a
 * PNG (-Dstart.png) and prints the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartApp {
    @get:Rule(order = 0)
    val startup = AppHost.startupProvider()

    @get:Rule(order = 1)
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Time passes on a device: the splash screen waits out the start's delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Entries are trimmed and blank ones dropped, so an unset property or "a,,b" taps only
        // real texts. Each tap is followed by a simulated second and a wait for idle.
        System.getProperty("start.clicks").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.forEach {
            app.onNodeWithText(it).performClick()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            app.waitForIdle()
        }
        val view = app.activity.window.decorView
        // The bitmap takes the decor view's laid-out size; under NATIVE graphics, draw fills it
        // with real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // A relative path resolves against the working directory, and absoluteFile makes the
        // printed path exact.
        val png = File(System.getProperty("start.png", "target/start-screen.png")).absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved as $png. Texts on it:")
        texts(app.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println("  $it") }
    }

    /**
     * Walks depth-first, each node's texts before its children's. The unmerged tree gives each
     * text once, at its own node.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() = AppHost.startServers()
    }
}
