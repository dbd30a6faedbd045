/*
 * Supplies the storage layer: one IO-bound coroutine scope, a private SharedPreferences file for
 * analytics, and two Preferences DataStore singletons, each backed by its own file. The General
 * and Billing qualifiers tell the two stores apart. Each file provider feeds the matching store
 * provider, and the interface bindings let callers depend on GeneralDataStore and BillingDataStore
 * rather than their implementations.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import app.measure.BillingDataStore
import fe.GeneralDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import food.scanner.data.datastore.billing.BillingDataStoreImpl
import food.scanner.data.datastore.general.GeneralDataStoreImpl
import java.io.File
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
class DataStoreModule {

    /**
     * Both stores share the types File and DataStore<Preferences>, so without these qualifiers
     * Dagger could not tell the general ones from the billing ones.
     */
    @Qualifier
    annotation class General

    @Qualifier
    annotation class Billing

    /** The dispatcher the use cases run on, and the scope the stores write in. */
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Singleton
    fun provideIoScope(ioDispatcher: CoroutineDispatcher): CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    @Provides
    fun provideAnalyticsPreferences(@ApplicationContext context: Context): SharedPreferences =
        context.getSharedPreferences("tlm_analytics", Context.MODE_PRIVATE)

    @Provides
    fun bindGeneralDataStore(generalDataStoreImpl: GeneralDataStoreImpl): GeneralDataStore =
        generalDataStoreImpl

    @Provides
    fun bindBillingDataStore(billingDataStoreImpl: BillingDataStoreImpl): BillingDataStore =
        billingDataStoreImpl

    @Provides
    @General
    fun provideGeneralFile(@ApplicationContext applicationContext: Context): File =
        applicationContext.preferencesDataStoreFile("tlm_general")

    @Provides
    @Singleton
    @General
    fun provideGeneralPreferencesStore(
        @General preferencesDataStoreFile: File,
        ioScope: CoroutineScope,
    ) =
        PreferenceDataStoreFactory.create(scope = ioScope) {
            preferencesDataStoreFile
        }

    @Provides
    @Billing
    fun provideBillingFile(@ApplicationContext applicationContext: Context): File =
        applicationContext.preferencesDataStoreFile("tlm_billing")

    @Provides
    @Singleton
    @Billing
    fun provideBillingPreferencesStore(
        @Billing preferencesDataStoreFile: File,
        ioScope: CoroutineScope,
    ) =
        PreferenceDataStoreFactory.create(scope = ioScope) {
            preferencesDataStoreFile
        }

    companion object
}
