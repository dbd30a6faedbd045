/*
 * Assembles the HTTP stack for two remote services. One Moshi instance with Kotlin reflection
 * support feeds a Retrofit converter, and an OkHttp client with fixed timeouts is built alongside
 * it. Both go into two Retrofit builders, one for the product scanner API and one for the
 * recipe-generation API. No provider here is scoped, so each injection builds new objects.
 */
package app.di

import app.remote.api.RecipeGenerationApi
import app.remote.api.ScannerApi
import app.scan.delegate.ProductScanDelegate
import app.scan.delegate.ProductScanService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

@Module
class NetworkModule {

    @Provides
    fun provideMoshiConverterFactory(moshi: Moshi): Converter.Factory =
        MoshiConverterFactory.create(moshi)

    /**
     * KotlinJsonAdapterFactory lets Moshi map JSON to Kotlin classes by reflection, respecting
     * constructor defaults and nullability.
     */
    @Provides
    fun provideMoshi(): Moshi =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        // At level NONE the interceptor logs nothing, although it stays in the chain.
        val logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
        // Connect, read and write each get 30 seconds before the call fails with a timeout.
        return OkHttpClient.Builder()
            .addInterceptor(logging)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    fun provideProductApi(
        okHttpClient: OkHttpClient,
        converter: Converter.Factory,
    ): ScannerApi {
        // The system property "fs.products.url" points the app at another product server.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(System.getProperty("fs.products.url", "https://products.service.example/"))
            .addConverterFactory(converter)
            .build()
            .create(ScannerApi::class.java)
    }

    @Provides
    fun provideProductScanService(delegate: ProductScanDelegate): ProductScanService = delegate

    @Provides
    fun provideOpenAiApi(
        okHttpClient: OkHttpClient,
        converter: Converter.Factory,
    ): RecipeGenerationApi {
        // The system property "fs.assistant.url" points the app at another assistant server.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(System.getProperty("fs.assistant.url", "https://assistant.service.example/"))
            .addConverterFactory(converter)
            .build()
            .create(RecipeGenerationApi::class.java)
    }
}
