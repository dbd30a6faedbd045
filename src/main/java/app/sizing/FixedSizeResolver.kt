package app.sizing

/** A [SizeResolver] that resolves sizes using a fixed [Size]. */
data class FixedSizeResolver(private val size: Size) : SizeResolver {

    /**
     * Returns the same instance on every call and never suspends.
     */
    override suspend fun resolve(): Size = size
}
