/*
 * Keeps the paywall's composable content as lambdas that are created once, as properties of one
 * object. Each lambda only calls the Content of a nested object. The two RowScope lambdas pass
 * their receiver on as the scope argument. surfaceLambda leads through SurfaceContent to a Surface
 * that runs previewLambda, which draws PaywallScreen with no state, loading shown and callbacks
 * that do nothing.
 */
package paywall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import app.colors.Colors
import androidx.compose.material.MaterialTheme as AppTheme
import food.scanner.R
import food.scanner.ui.screen.paywall.PaywallScreen

internal object PaywallComposables {
    /**
     * The lambda is built once when the object is initialised, so every caller gets the same
     * instance.
     */
    val placeholderLambda : @Composable () -> Unit = { PlaceholderContent.Content() }

    val closeIconLambda : @Composable () -> Unit = { CloseIconContent.Content() }

    /**
     * Inside this receiver lambda, this is the RowScope, and it is handed to Content as its scope
     * parameter.
     */
    val termsOfUseLambda : @Composable RowScope.() -> Unit = { TermsOfUseButton.Content(this) }

    val privacyPolicyLambda : @Composable RowScope.() -> Unit = { PrivacyPolicyButton.Content(this) }

    val previewLambda : @Composable () -> Unit = { PaywallPreview.Content() }

    val surfaceLambda : @Composable () -> Unit = { SurfaceContent.Content() }

    /**
     * Empty [Composable] content.
     */
    object PlaceholderContent {
        /**
         * Returns Unit and emits nothing, so it adds no UI where it is placed.
         */
        @Composable
        fun Content() = Unit
    }

    /**
     * [Composable] for the close icon.
     */
    object CloseIconContent {
        @Composable
        fun Content() = Icon(
            painter = painterResource(R.drawable.ic_close_big),
            contentDescription = null
        )
    }

    /**
     * [Composable] for the Terms of use button.
     */
    object TermsOfUseButton {
        /**
         * Shares its colour and button typography with PrivacyPolicyButton. Only
         * PrivacyPolicyButton sets a text alignment.
         */
        @Composable
        fun Content(scope: RowScope) = Text(
            text = stringResource(R.string.terms_of_use),
            color = Colors.linkText,
            style = AppTheme.typography.button
        )
    }

    /**
     * [Composable] for the Privacy policy button.
     */
    object PrivacyPolicyButton {
        @Composable
        fun Content(scope: RowScope) = Text(
            text = stringResource(R.string.privacy_policy),
            color = Colors.linkText,
            style = AppTheme.typography.button,
            textAlign = TextAlign.Center
        )
    }

    /**
     * [Composable] showing [PaywallScreen] with empty callbacks.
     */
    object PaywallPreview {
        /**
         * A null state and isLoading set to true show the screen before any billing result or
         * remote config value exists.
         */
        @Composable
        fun Content() = PaywallScreen(
            state = null,
            isLoading = true,
            onContinueClick = {},
            onClose = {},
            logEvent = {}
        )
    }

    /**
     * [Composable] wrapping [PaywallPreview] in a [Surface].
     */
    object SurfaceContent {
        /**
         * Reuses the previewLambda instance instead of creating a new lambda around
         * PaywallPreview.
         */
        @Composable
        fun Content() = Surface(
            content = previewLambda
        )
    }

}
