package app.coil.result

/**
 * Either a [SuccessResult] or a [CachedImageResult].
 */
sealed class ImageResult
