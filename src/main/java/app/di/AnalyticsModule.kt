/*
 * Dagger module that supplies the analytics SDK instances for Amplitude, AppsFlyer and Firebase
 * Analytics. It also binds LogAnalyticsEventDelegate to the Amplitude view-model delegate and
 * AnalyticsLogger to AnalyticsTracker.
 */
package app.di

import android.content.Context
import app.analytics.AmplitudeAnalyticsViewModelDelegate
import analytics.AnalyticsLogger
import analytics.LogAnalyticsEventDelegate
import app.analytics.AnalyticsTracker
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class AnalyticsModule {

    @Provides
    fun provideAmplitudeClient(): AmplitudeClient {
        // Unscoped, so each injection calls Amplitude.getInstance() again, which hands back the
        // SDK's shared default instance.
        return Amplitude.getInstance()
    }

    @Provides
    fun provideAmplitudeAnalytics(amplitudeAnalyticsViewModelDelegate: AmplitudeAnalyticsViewModelDelegate): LogAnalyticsEventDelegate {
        return amplitudeAnalyticsViewModelDelegate
    }

    @Provides
    fun provideAppsFlyer(): AppsFlyerLib {
        return AppsFlyerLib.getInstance()
    }

    @Provides
    fun provideFirebaseAnalytics(@ApplicationContext context: Context): FirebaseAnalytics {
        // Only the application context is passed in, so the instance never holds on to an
        // activity.
        return FirebaseAnalytics.getInstance(context)
    }

    /**
     * The logger screens log to (LocalAnalytics) is the tracker, which hands events to every
     * destination.
     */
    @Provides
    fun provideAnalyticsLogger(analyticsTracker: AnalyticsTracker): AnalyticsLogger {
        return analyticsTracker
    }
}
