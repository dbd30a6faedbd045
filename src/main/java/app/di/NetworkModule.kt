package app.di

import app.remote.api.RecipeGenerationApi
import app.remote.api.ScannerApi
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import fk.k0_2
import fk.k_2
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

@Module
class NetworkModule {

    @Provides
    fun provideMoshiConverterFactory(moshi: Moshi): k_2.a_2 =
        gk.a_2.f(moshi)

    @Provides
    fun provideMoshi(): Moshi =
        Moshi.Builder()
            .a(cd.b_2())
            .build()

    /**
     * Unscoped, so Dagger builds a new client, with its own connection pool, for each injection.
     */
    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        // Level NONE logs nothing; raising it turns on logging for every request made through this
        // client.
        val logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
        // Connect, read and write each give up after 30 seconds, and both API providers below take
        // this client.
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
        converter: k_2.a_2,
    ): ScannerApi {
        return k0_2.b_2()
            .f(okHttpClient)
            .b("https://products.service.example/")
            .a(converter)
            .d()
            .b(ScannerApi::class.java)
    }

    @Provides
    fun provideOpenAiApi(
        okHttpClient: OkHttpClient,
        converter: k_2.a_2,
    ): RecipeGenerationApi {
        return k0_2.b_2()
            .f(okHttpClient)
            .b("https://assistant.service.example/")
            .a(converter)
            .d()
            .b(RecipeGenerationApi::class.java)
    }
}
