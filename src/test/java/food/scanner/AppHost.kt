package food.scanner

import androidx.startup.InitializationProvider
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Robolectric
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
}
