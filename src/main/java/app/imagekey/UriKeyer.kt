/*
 * Builds Coil cache keys for URIs. Android resource URIs get the current night-mode value
 * appended, so light and dark variants cache separately.
 */
package app.imagekey

import android.content.ContentResolver
import android.net.Uri
import coil.key.Keyer
import coil.request.Options
import coil.util.nightMode

internal class UriKeyer : Keyer<Uri> {
    override fun key(value: Uri, options: Options): String = when (value.scheme) {
        ContentResolver.SCHEME_ANDROID_RESOURCE -> "$value-${options.context.resources.configuration.nightMode}"
        else -> value.toString()
    }
}
