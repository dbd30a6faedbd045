/*
 * Renders a subscription paywall and connects it to a Hilt-provided view model. PaywallRoute
 * collects the view model's purchase state and loading flag as lifecycle-aware Compose state,
 * reports that the paywall was shown, and passes both values plus callbacks to the stateless
 * PaywallScreen. PaywallScreen lays out a header image, three feature rows built with PaywallItem,
 * trial text, a continue button and two legal links, and talks back only through onContinueClick,
 * onClose and logEvent. Leaving after a purchase is driven by PaywallRoute reacting to the Idle
 * state, not by the button itself.
 */
package food.scanner.ui.screen.paywall

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import food.scanner.R
import analytics.TrackEvent
import analytics.events.AnalyticsEvent
import food.scanner.analytics.event.PaywallEvent
import food.scanner.billing.Subscriptions
import logging.Logger
import app.colors.SecondaryTextColor
import paywall.PaywallState
import paywall.PaywallViewModel

/**
 * Draws one feature row: an icon followed by text inset 10dp from it. The icon has a null
 * contentDescription, so accessibility services read only the text. The default iconTint of
 * Color.Unspecified makes Icon draw the drawable's own colours untinted.
 */
@Composable
fun PaywallItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    text: String,
    iconTint: Color = Color.Unspecified
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            tint = iconTint
        )
        Text(
            modifier = Modifier.padding(start = 10.dp),
            text = text,
            style = MaterialTheme.typography.body2
        )
    }
}

/**
 * Connects the view model to PaywallScreen and turns state changes into navigation through
 * onPurchaseSuccess. The viewModel parameter defaults to a hiltViewModel() instance scoped to the
 * current navigation entry.
 */
@Composable
fun PaywallRoute(
    onPurchaseSuccess: () -> Unit,
    onClose: () -> Unit,
    viewModel: PaywallViewModel = hiltViewModel()
) {
    // Both flows are collected only while the lifecycle is at least STARTED. A change in either
    // value recomposes the route.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

    // TrackEvent is given a new PaywallShown instance on every composition of the route.
    TrackEvent(PaywallEvent.PaywallShown())

    // The effect is keyed on uiState, so it restarts whenever the state value changes. If the
    // state is already Idle when the route first composes, onPurchaseSuccess fires straight away.
    LaunchedEffect(uiState) {
        // Only Idle triggers the success callback. Every other state, including null, falls
        // through and does nothing.
        when (uiState) {
            is PaywallState.Idle -> { onPurchaseSuccess() }
            else -> {}
        }
    }

    // Passing bound references to viewModel methods keeps PaywallScreen free of any dependency on
    // the view model type.
    PaywallScreen(
        state = uiState,
        onContinueClick = viewModel::startPurchase,
        onClose = onClose,
        isLoading = isLoading,
        logEvent = viewModel::logEvent
    )
}

/**
 * Has no state of its own. state is used only in the log line inside the Scaffold body and the
 * layout never branches on it, so a null state renders the same screen.
 */
@Composable
fun PaywallScreen(
    state: PaywallState?,
    onContinueClick: (Subscriptions) -> Unit,
    onClose: () -> Unit,
    isLoading: Boolean,
    logEvent: (AnalyticsEvent) -> Unit
) {
    // The UriHandler is read here because CompositionLocals can only be read during composition,
    // not inside the click lambdas that use it.
    val uriHandler = LocalUriHandler.current
    
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onClose) {
                        // Tapping this navigation icon calls onClose directly, and no analytics
                        // event is sent for closing.
                        Icon(
                            painter = painterResource(R.drawable.ic_product_recall),
                            contentDescription = null
                        )
                    }
                },
                elevation = 0.dp
            )
        },
    ) { contentPadding ->

        Logger.tag("BillingClientHandlerImpl").log("Paywall UI State --> $state")

        // The contentPadding from the Scaffold keeps the content below the top bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
        ) {
            // Header image on a faint radial yellow glow, taking the remaining height
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.radialGradient(listOf(Color(0xFFFFE600), Color(0xFFE600))),
                        alpha = 0.05f
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The 20dp top padding is applied after the horizontal padding, so the image is
                // inset on three sides inside the weighted box.
                Image(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .padding(top = 20.dp),
                    painter = painterResource(R.drawable.ic_paywall),
                    contentDescription = "",
                    alignment = Alignment.Center
                )
            }

            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 48.dp),
                text = stringResource(R.string.shop_like_a_pro),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h3
            )

            // spacedBy adds 12dp only between the rows. The first row also gets 30dp of top
            // padding, which separates the list from the headline.
            Column(
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .align(Alignment.CenterHorizontally),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                PaywallItem(
                    modifier = Modifier.padding(top = 30.dp),
                    iconRes = R.drawable.ic_scan,
                    text = stringResource(R.string.search_among_products),
                    iconTint = colorResource(R.color.primary)
                )

                PaywallItem(
                    iconRes = R.drawable.ic_cosmetics,
                    text = stringResource(R.string.choose_right_cosmetics),
                    iconTint = colorResource(R.color.light_green)
                )

                PaywallItem(
                    iconRes = R.drawable.ic_info_check,
                    text = stringResource(R.string.check_for_allergens_harmful_ingredients),
                    iconTint = colorResource(R.color.yellow)
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 45.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = stringResource(R.string.free_three_days),
                    style = MaterialTheme.typography.button
                )
                Text(
                    text = stringResource(R.string.no_commitment),
                    style = MaterialTheme.typography.body2,
                    color = SecondaryTextColor
                )
            }

            // The extra 54dp of top padding follows the trial text block's own 16dp bottom
            // padding.
            Button(
                onClick = { onContinueClick(Subscriptions.MONTHLY_12_99_3D_TRIAL).also { logEvent(PaywallEvent.PaywallContinueClicked()) } },
                modifier = Modifier
                    .padding(top = 54.dp)
                    .padding(horizontal = 32.dp)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp)
            ) {
                // The label resource is chosen on each recomposition. When isLoading is true it
                // shows subscribe_for_12_99_per_month, and when false it shows action_continue.
                Text(
                    text = stringResource(
                        if (isLoading) {
                            R.string.subscribe_for_12_99_per_month
                        } else {
                            R.string.action_continue
                        }
                    )
                )
            }


            // Each link button has weight(1f), so the two links split the row's width equally.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // The link is resolved during composition because stringResource is composable and
                // cannot be called inside the onClick lambda. Each click logs the event first and
                // then opens the URI.
                val termsOfUseLink = stringResource(R.string.tou_link)
                TextButton(
                    onClick = { logEvent(PaywallEvent.TermsOfUseClicked()); uriHandler.openUri(termsOfUseLink) },
                    modifier = Modifier.weight(1f)
                ) {
                    Text(text = stringResource(R.string.terms_of_use))
                }

                val privacyPolicyLink = stringResource(R.string.pp_link)
                TextButton(
                    onClick = { logEvent(PaywallEvent.PrivacyPolicyClicked()); uriHandler.openUri(privacyPolicyLink) },
                    modifier = Modifier.weight(1f)
                ) {
                    Text(text = stringResource(R.string.privacy_policy))
                }
            }
        }
    }
}
