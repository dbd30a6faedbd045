package app.imagekey

import android.content.ContentResolver
import android.net.Uri
import r7.i_2

internal class UriKeyer : Keyer<Uri> {
    override fun key(value: Uri, context: i_2): String = when (value.scheme) {
        // Resource URIs get a suffix derived from the current configuration; other schemes key on
        // the URI string alone.
        ContentResolver.SCHEME_ANDROID_RESOURCE -> "$value-${v7.i_2.k(context.g().resources.configuration)}"
        else -> value.toString()
    }
}
