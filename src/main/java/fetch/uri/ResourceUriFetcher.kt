/*
 * Rewrites android.resource URIs of the form type/name into the numeric-id form by looking the
 * name up in the authority package's resources, and any other URI maps to null.
 */
package fetch.uri

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

class ResourceUriFetcher : Mapper<Uri, Uri> {
    private fun isResourceUri(uri: Uri): Boolean {
        return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !uri.authority.isNullOrBlank() &&
            uri.pathSegments.size == 2
    }

    override fun map(uri: Uri, options: Options): Uri? {
        if (!isResourceUri(uri)) {
            return null
        }
        val authority = uri.authority.orEmpty()

        val resources = options.context.packageManager.getResourcesForApplication(authority)
        val identifier = resources.getIdentifier(
            /* name = */ uri.pathSegments[1],
            /* defType = */ uri.pathSegments[0],
            /* defPackage = */ authority,
        )
        // getIdentifier returns 0 when no such resource exists, so an unknown name throws
        // IllegalStateException.
        check(identifier != 0) { "Invalid android.resource URI: $uri" }
        return "android.resource://$authority/$identifier".toUri()
    }
}
