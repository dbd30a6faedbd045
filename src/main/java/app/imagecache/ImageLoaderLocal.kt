/*
 * Offers an optional ImageLoader as a composition local defaulting to null, resolved in
 * composition to the provided loader or Coil's shared one.
 */
package app.imagecache

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.Coil

/**
 * Without an argument each call makes a new, distinct local; keep the returned one.
 */
fun withDefault(
    local: ProvidableCompositionLocal<ImageLoader?> = staticCompositionLocalOf { defaultImageLoader() }
) = local

fun defaultImageLoader(): ImageLoader? = null

// Falls back to the context's image loader when none has been provided.
@Composable
fun ProvidableCompositionLocal<ImageLoader?>.provideImageLoader(): ImageLoader {
    return current ?: Coil.imageLoader(LocalContext.current)
}
