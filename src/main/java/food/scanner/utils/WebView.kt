/*
 * Hosts an android.webkit.WebView in Compose and drives it from observable state. WebViewState
 * holds the content to show and, once the factory has run, the view itself. The AndroidView update
 * step loads Data content through loadDataWithBaseURL. Page start and finish callbacks report
 * loading and back-navigation state to a WebViewNavigator, whose navigation events are handled
 * only after the view exists.
 */
package food.scanner.utils

import android.graphics.Bitmap
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The content a [WebView] shows.
 */
class WebViewState(content: WebViewContent) {
    /**
     * Backed by Compose state, so assigning new content makes the update block run again and
     * reload the view.
     */
    var content: WebViewContent by mutableStateOf(content)
    var webView: android.webkit.WebView? by mutableStateOf(null)
        internal set
}

@Composable
fun rememberWebViewStateWithHTMLData(
    data: String,
    baseUrl: String? = null,
    encoding: String = "utf-8",
    mimeType: String? = null,
    historyUrl: String? = null
): WebViewState = remember { WebViewState(WebViewContent.Data(data, baseUrl, encoding, mimeType, historyUrl)) }.apply {
    // Reassigned on every recomposition so that new arguments reach the remembered state. The
    // key-less remember on its own would keep the first data.
    content = WebViewContent.Data(data, baseUrl, encoding, mimeType, historyUrl)
}

@Composable
fun rememberWebViewNavigator(): WebViewNavigator {
    val coroutineScope = rememberCoroutineScope()
    return remember(coroutineScope) { WebViewNavigator(coroutineScope) }
}

/**
 * An android.webkit.WebView in an AndroidView, showing the content of [state].
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onCreated: (android.webkit.WebView) -> Unit = {},
) {
    val webView = state.webView
    // Keyed on the view, so the effect restarts once the factory sets state.webView. While the
    // view is null it does nothing.
    LaunchedEffect(webView, navigator) {
        webView?.let { navigator.handleNavigationEvents(it) }
    }
    AndroidView(
        factory = { context ->
            android.webkit.WebView(context).apply {
                // onCreated runs before the client is installed and before state.webView is
                // assigned.
                onCreated(this)
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
                        navigator.setLoading(true)
                    }

                    override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                        navigator.setLoading(false)
                        navigator.setCanGoBack(view.canGoBack())
                    }
                }
            }.also { state.webView = it }
        },
        modifier = modifier,
        update = { view ->
            when (val content = state.content) {
                is WebViewContent.Data ->
                    view.loadDataWithBaseURL(content.baseUrl, content.data, content.mimeType, content.encoding, content.historyUrl)
                WebViewContent.Empty -> Unit
            }
        }
    )
}
