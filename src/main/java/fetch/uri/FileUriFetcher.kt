/*
 * Maps local file URIs to File objects, and map returns null for anything canFetch rejects.
 */
package fetch.uri

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import coil.util.firstPathSegment
import coil.util.isAssetUri
import java.io.File

/**
 * Accepts only scheme-less or file-scheme URIs with an absolute path; everything else returns null
 * from map.
 */
class FileUriFetcher : Mapper<Uri, File> {
    fun canFetch(uri: Uri): Boolean {
        if (isAssetUri(uri)) {
            return false
        }

        val scheme = uri.scheme
        if (scheme != null && scheme != ContentResolver.SCHEME_FILE) {
            return false
        }

        // A null path becomes empty and fails the slash check, so URIs with no path or a relative
        // path are rejected.
        val path = uri.path.orEmpty()
        if (!path.startsWith('/')) {
            return false
        }

        return uri.firstPathSegment != null
    }

    override fun map(uri: Uri, options: Options): File? {
        if (!canFetch(uri)) return null

        return when {
            // With the file scheme only the path becomes the File, while a scheme-less URI,
            // already an absolute path, is used whole.
            uri.scheme == ContentResolver.SCHEME_FILE -> uri.path?.let(::File)
            else -> File(uri.toString())
        }
    }
}
