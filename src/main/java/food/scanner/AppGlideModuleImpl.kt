/*
 * Configures Glide through the a_2 base class. When options are applied, it sets builder field k
 * to 2. It passes g_2, InputStream and a HostUrlLoaderFactory to the registry; the factory is
 * built from the images ApiClient and the shared HostMatcher.
 */
package food.scanner

import android.content.Context
import app.core.HostUrlLoaderFactory
import app.core.data.api.ApiClient
import app.core.data.api.ClientType
import com.bumptech.glide.Registry
import g0.f.a.e
import g0.f.a.f
import g0.f.a.o.n.g_2
import g0.f.a.q.a_2
import java.io.InputStream

class AppGlideModuleImpl : a_2() {
    override fun a(context: Context, builder: f) {
        builder.k = 2
    }

    override fun b(context: Context, glide: e, registry: Registry) {
        registry.i(g_2::class.java, InputStream::class.java,
                HostUrlLoaderFactory(ApiClient.create(ClientType.IMAGES),
                        HostMatcher.instance))
    }
}
