package app.di

import billing.BillingClientLifecycle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.RemoteConfigService
import dagger.Module
import dagger.Provides
import food.scanner.billing.BillingClientHandlerImpl
import food.scanner.data.remote.firebase.FirebaseRemoteConfigServiceImpl

@Module
class SingletonModule {
    /**
     * Unscoped, so each injection calls FirebaseRemoteConfig.getInstance() again.
     */
    @Provides
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * One billing handler serves the application, MainActivity and the view models.
     */
    @Provides
    fun bindBillingClientLifecycle(billingClientHandlerImpl: BillingClientHandlerImpl): BillingClientLifecycle =
        billingClientHandlerImpl

    @Provides
    fun bindRemoteConfigService(remoteConfigServiceImpl: FirebaseRemoteConfigServiceImpl): RemoteConfigService =
        remoteConfigServiceImpl
}
