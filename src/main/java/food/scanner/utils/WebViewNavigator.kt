/*
 * Keeps a WebView's loading and back-navigation flags in Compose state, so composables that read
 * them recompose on change. Navigation events go through a shared flow that a coroutine bound to
 * the WebView collects.
 */
package food.scanner.utils

import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * Holds the loading and back-navigation state of a [WebView] and forwards navigation events to it.
 */
class WebViewNavigator(private val coroutineScope: CoroutineScope) {

    /**
     * With replay of one, a collector that starts after an emit still receives the latest event.
     */
    private val navigationEvents = MutableSharedFlow<NavigationEvent>(replay = 1)

    sealed interface NavigationEvent

    /**
     * Runs on the main dispatcher because WebView must be used from the main thread; collect never
     * ends by itself, so this suspends until its coroutine is cancelled.
     */
    internal suspend fun handleNavigationEvents(webView: WebView) {
        withContext(Dispatchers.Main) {
            navigationEvents.collect { navigationEvent ->
                when (navigationEvent) { else -> Unit }
            }
        }
    }

    private val loading = mutableStateOf(false)
    private val canGoBack = mutableStateOf(false)

    /**
     * Reads Compose state, so a composable reading it is recomposed when setLoading changes the
     * value.
     */
    val isLoading: Boolean get() = loading.value

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun setCanGoBack(value: Boolean) {
        canGoBack.value = value
    }
}
