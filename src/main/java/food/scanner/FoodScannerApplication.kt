/*
 * Sets up process-wide services at app start: it plants a Timber logging tree, starts a remote
 * config fetch without waiting for it, ties billing to the process lifecycle and reports the start
 * to analytics.
 */
package food.scanner

import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.AnalyticsTracker
import app.inject.BaseApplication
import billing.BillingClientLifecycle
import config.RemoteConfigService
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.LogTree
import timber.log.Timber

@HiltAndroidApp
class FoodScannerApplication : BaseApplication() {

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var billingClientLifecycle: BillingClientLifecycle

    @Inject
    lateinit var tlmAnalytics: AnalyticsTracker

    @Inject
    lateinit var remoteConfig: RemoteConfigService

    override fun onCreate() {
        // Hilt fills the injected fields here, so this must run before any of them are used.
        super.onCreate()
        Timber.plant(LogTree())
        coroutineScope.launch {
            remoteConfig.fetchAndActivate()
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(billingClientLifecycle)
        tlmAnalytics.onAppStart()
    }
}
