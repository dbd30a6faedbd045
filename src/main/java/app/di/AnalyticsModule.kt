package app.di

import android.content.Context
import app.analytics.AmplitudeAnalyticsViewModelDelegate
import app.analytics.LogAnalyticsEventDelegate
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule {

    @Provides
    fun provideTrackerInstance(): y7.f_2 {
        return y7.a_2.a()
    }

    /**
     * Anything asking for LogAnalyticsEventDelegate gets the Amplitude delegate.
     */
    @Provides
    fun provideAmplitudeAnalytics(amplitudeAnalyticsViewModelDelegate: AmplitudeAnalyticsViewModelDelegate): LogAnalyticsEventDelegate {
        return amplitudeAnalyticsViewModelDelegate
    }

    @Provides
    fun provideAppsFlyer(): AppsFlyerLib {
        // getInstance returns the shared SDK instance, so no scope is needed.
        return AppsFlyerLib.getInstance()
    }

    @Provides
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
