package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.billing.BillingDataStore
import app.general.GeneralDataStore
import dagger.Module
import dagger.Provides
import food.scanner.data.datastore.billing.BillingDataStoreImpl
import food.scanner.data.datastore.general.GeneralDataStoreImpl
import java.io.File
import javax.inject.Qualifier

@Module
class DataStoreModule {

    /**
     * These qualifiers tell apart the two File and two store bindings of the same type.
     */
    @Qualifier
    annotation class General

    @Qualifier
    annotation class Billing

    /**
     * The only unqualified SharedPreferences here; a second one would need its own qualifier.
     */
    @Provides
    fun provideAnalyticsPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("tlm_analytics", Context.MODE_PRIVATE)

    @Provides
    @General
    fun bindGeneralDataStore(generalDataStoreImpl: GeneralDataStoreImpl): GeneralDataStore =
        generalDataStoreImpl

    @Provides
    @Billing
    fun bindBillingDataStore(billingDataStoreImpl: BillingDataStoreImpl): BillingDataStore =
        billingDataStoreImpl

    /**
     * "tlm_general" and "tlm_billing" must stay distinct so the two stores never share a file.
     */
    @Provides
    @General
    fun provideGeneralFile(applicationContext: Context): File =
        w5.a_2.a(applicationContext, "tlm_general")

    @Provides
    @General
    fun provideGeneralPreferencesStore(
        @General preferencesDataStoreFile: File,
        ioScope: lj.k0_2,
    ) =
        PreferenceDataStoreFactory.create(scope = ioScope) {
            preferencesDataStoreFile
        }

    @Provides
    @Billing
    fun provideBillingFile(applicationContext: Context): File =
        w5.a_2.a(applicationContext, "tlm_billing")

    @Provides
    @Billing
    fun provideBillingPreferencesStore(
        @Billing preferencesDataStoreFile: File,
        ioScope: lj.k0_2,
    ) =
        PreferenceDataStoreFactory.create(scope = ioScope) {
            preferencesDataStoreFile
        }

    companion object
}
