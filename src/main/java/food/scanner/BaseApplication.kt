/*
 * Sets up process-wide state when the application starts: analytics, SSL settings, token storage,
 * a persistent guest id, the database config and Firebase listeners. Results are kept in companion
 * lateinit fields, so reading one before onCreate assigns it throws. Order matters: the keystore
 * and SSL context are built before sslConfig is published, and DbConfig.realmConfig is set before
 * the database jobs start and before y.y reads it. A GeneralSecurityException aborts startup as a
 * RuntimeException.
 */
package food.scanner

import android.app.Application
import android.content.res.Resources
import android.preference.PreferenceManager
import androidx.core.content.pm.PackageInfoCompat
import app.core.UserDataTransaction
import app.core.data.api.SslConfig
import app.core.data.api.TokenStorage
import app.core.data.api.TokenStorageImpl
import app.core.data.auth.AuthManager
import app.core.data.auth.UserDataListener
import app.core.data.db.DbConfig
import app.core.data.db.DbInitializer
import app.core.data.db.DbMigration
import app.core.firestore.UserDocuments
import com.crashlytics.android.Crashlytics
import com.google.firebase.iid.FirebaseInstanceId
import h0.e.c0_2
import h0.e.y
import java.io.File
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.ArrayList
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import lib.kit.core.analytics.Analytics
import lib.kit.core.analytics.FirstStartAction
import lib.kit.core.analytics.providers.AmplitudeProvider
import lib.kit.core.analytics.providers.DefaultAnalyticsProvider
import lib.kit.core.network.DefaultTrustManager
import lib.kit.core.network.SslSettings
import m0.a.a_2

class BaseApplication : Application() {

    /**
     * Holds the observers of the two database jobs started in onCreate; onTerminate empties it.
     */
    val disposables: MutableList<h0.d.o.b> = ArrayList()

    override fun onCreate() {
        super.onCreate()

        // Events go to Amplitude and to a default provider; the Amplitude block may also register
        // activity lifecycle callbacks.
        val providers = listOf(
                AmplitudeProvider(applicationContext, getString(R.string.amplitude_api_key)) {
                    this.z = true
                    // Foreground tracking is registered once and only for a configured client
                    if (!this.y && this.c("enableForegroundTracking()")) {
                        this@BaseApplication.registerActivityLifecycleCallbacks(g0.b.a.b(this))
                    }
                },
                DefaultAnalyticsProvider(applicationContext))
        // Both values come from the same package info; getLongVersionCode returns a long version
        // code on every API level.
        val versionName = applicationContext.packageManager
                .getPackageInfo(applicationContext.packageName, 0).versionName
        val versionCode = PackageInfoCompat.getLongVersionCode(applicationContext.packageManager
                .getPackageInfo(applicationContext.packageName, 0))
        // Analytics is started with FirstStartAction before it is published in the companion
        // field.
        val appAnalytics = Analytics(applicationContext, providers, versionName, versionCode, false)
        appAnalytics.start(FirstStartAction)
        analytics = appAnalytics

        BaseApplication.resources = getResources()

        val conf = SslConfig(this)

        try {
            // The PKCS12 keystore comes from SslConfig; use closes the stream even when load
            // throws.
            val keyStore = KeyStore.getInstance("PKCS12")
            conf.openKeyStore().use { keyStore.load(it, "".toCharArray()) }

            val tmf = arrayOf<TrustManager>(DefaultTrustManager())
            val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            kmf.init(keyStore, "".toCharArray())

            // Key managers come from the keystore and trust decisions from DefaultTrustManager;
            // the null SecureRandom lets SSLContext pick its default.
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(kmf.keyManagers, tmf, null)

            // The cast expects DefaultTrustManager to be an X509TrustManager; if it is not, it
            // throws ClassCastException, which the catch below does not handle.
            conf.trustManager = tmf.first() as X509TrustManager
            conf.socketFactory = sslContext.socketFactory

            sslConfig = conf
            BaseApplication.cacheDir = cacheDir
            tokenStorage = TokenStorageImpl(applicationContext)

            // Reuses the stored guest id. On first start, a random UUID is saved with apply, which
            // writes asynchronously, so later starts get the same id.
            val id = PreferenceManager.getDefaultSharedPreferences(this)
                    .getString("guest_id", null)
                    ?: UUID.randomUUID().toString().also { newId ->
                        PreferenceManager.getDefaultSharedPreferences(this)
                                .edit()
                                .putString("guest_id", newId)
                                .apply()
                    }
            guestId = id

            // y.C runs while the lock on y's class is held.
            synchronized(y::class.java) {
                y.C(this, "")
            }
            // The config uses DbMigration and the file foodrepository.realm. It is stored in
            // DbConfig.realmConfig before the jobs below run.
            val config = c0_2.a_2(h0.e.a_2.l_2).apply {
                c_3 = 8L
                d = DbMigration()
                b = "foodrepository.realm"
            }.a()
            DbConfig.realmConfig = config

            // Both callbacks are empty, so the init job's completion and errors are ignored; the
            // observer is kept in disposables.
            val initObserver = h0.d.q.d.c({ }, { })
            DbInitializer(this).initDatabase()
                    .c(h0.d.s.a_2.b)
                    .a(initObserver)
            disposables.add(initObserver)

            // Same handling for the update job, which is subscribed right after the init job.
            val updateObserver = h0.d.q.d.c({ }, { })
            DbInitializer(this).updateDatabase()
                    .c(h0.d.s.a_2.b)
                    .a(updateObserver)
            disposables.add(updateObserver)

            // The user data transaction runs only for a logged-in user.
            if (AuthManager.isLoggedIn()) {
                y.y(DbConfig.realmConfig).x(UserDataTransaction)
            }

            // getLoggedUser can return null; the user document listener is attached only when a
            // user exists.
            AuthManager.getLoggedUser()?.let { loggedUser ->
                UserDocuments.of(loggedUser.d1()).a()
                        .d(g0.i.b.c.n.i.a, UserDataListener)
            }

            val instanceId = FirebaseInstanceId.getInstance()
            instanceId.c(g0.i.d.m.k.c(instanceId.b), "*")
                    .b(g0.i.b.c.n.i.a, InstanceIdListener.instance)
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        }

    }

    override fun onTerminate() {
        super.onTerminate()

        // Empties the list of database observers, then calls d() on the analytics disposables.
        disposables.clear()

        analytics.disposables.d()
    }

    companion object {
        lateinit var resources: Resources
        lateinit var cacheDir: File
        lateinit var tokenStorage: TokenStorage
        lateinit var sslConfig: SslSettings
        lateinit var guestId: String

        /**
         * Sends the throwable to both a_2.b and Crashlytics; it lives in the companion, so it
         * needs no instance.
         */
        fun reportError(throwable: Throwable) {
            a_2.b(throwable)
            Crashlytics.logException(throwable)
        }

        lateinit var analytics: Analytics
    }
}
