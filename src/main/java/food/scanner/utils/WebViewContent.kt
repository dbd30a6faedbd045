/*
 * Describes what a web view should show: raw content with its load parameters, or nothing.
 */
package food.scanner.utils

sealed class WebViewContent {
    data class Data(
        val data: String,
        val baseUrl: String?,
        val encoding: String,
        val mimeType: String?,
        val historyUrl: String?
    ) : WebViewContent()

    object Empty : WebViewContent()
}
