/*
 * Describes three JSON POST endpoints of the analytics server for Retrofit and builds the client
 * for them. create assembles an OkHttp client that stamps the API key on every request and can log
 * full bodies, then binds Moshi conversion and the base URL. The endpoint functions suspend, so
 * callers invoke them from coroutines; only installApplication declares a nullable response.
 */
package api

import com.squareup.moshi.Moshi
import com.zendeno.android.analytics.data.network.model.InAppRequestBody
import com.zendeno.android.analytics.data.network.model.InstallApplicationRequestBody
import com.zendeno.android.analytics.data.network.model.InstallApplicationResponse
import com.zendeno.android.analytics.data.network.model.PurchaseResponse
import com.zendeno.android.analytics.data.network.model.SubscribeRequestBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The in-house analytics server: the install, subscription purchases and in-app purchases.
 */
internal interface AnalyticsApi {

    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * resolving them from the host root.
     */
    @POST("install")
    suspend fun installApplication(@Body body: InstallApplicationRequestBody): InstallApplicationResponse?

    @POST("subscribe")
    suspend fun subscribe(@Body body: SubscribeRequestBody): PurchaseResponse

    @POST("inapp")
    suspend fun purchaseInApp(@Body body: InAppRequestBody): PurchaseResponse

    companion object {

        /**
         * The system property "fs.analytics.url" points the client at another analytics server.
         * Every request carries the API key in the "X-Api-Key" header.
         */
        fun create(apiKey: String, enableLog: Boolean): AnalyticsApi {
            // With enableLog false the interceptor still joins the chain, at Level.NONE, and logs
            // nothing.
            val logging = HttpLoggingInterceptor().setLevel(
                if (enableLog) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            )
            // Interceptors run in the order they are added, so the key header is already set when
            // the logging interceptor sees the request.
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("X-Api-Key", apiKey).build())
                }
                .addInterceptor(logging)
                .build()
            // Retrofit rejects a base URL whose path lacks a trailing slash, so a URL given
            // through the system property needs one too.
            return Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("fs.analytics.url", "https://analytics.service.example/"))
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
                .build()
                .create(AnalyticsApi::class.java)
        }
    }
}
