/*
 * Hosts the Compose UI and connects billing to it. Purchase requests emitted by the billing
 * lifecycle's flow are collected here and launched against this activity. The splash screen stays
 * up until the view model reports an onboarding status, and analytics is provided to the whole
 * composition tree.
 */
package food.scanner

import analytics.AnalyticsLogger
import analytics.LocalAnalytics
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.colors.FsTheme
import app.inject.BaseMainActivity
import billing.BillingClientLifecycle
import dagger.hilt.android.AndroidEntryPoint
import food.scanner.ui.FsApplication
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : BaseMainActivity() {
    /**
     * Inject the [AnalyticsLogger]
     */
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var billingClientLifecycle: BillingClientLifecycle

    private val viewModel: MainViewModel by viewModels()

    private fun launchBillingFlow(subscriptionId: String) {
        billingClientLifecycle.purchaseSubscription(this@MainActivity, subscriptionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, as the splash screen library
        // requires.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The condition is checked again before each frame, so the splash stays up while
        // onboardingStatus is still null.
        splashScreen.setKeepOnScreenCondition {
            viewModel.onboardingStatus == null
        }
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and is cancelled once it is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                billingClientLifecycle.purchaseFlow.collect {
                    launchBillingFlow(it)
                }
            }
        }
        setContent {
            CompositionLocalProvider(LocalAnalytics provides analyticsLogger) {
                FsTheme {
                    FsApplication(viewModel)
                }
            }
        }
    }
}
