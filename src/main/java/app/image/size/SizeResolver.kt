package app.image.size

interface SizeResolver {

    /**
     * May suspend until a size is known, and it returns a non-null Size.
     */
    suspend fun resolveSize(): Size

    /** Create [SizeResolver] instances. */
    companion object Companion {
        /** Create a new [SizeResolver] instance using the [size] directly. */
        operator fun invoke(size: Size): SizeResolver = RealSizeResolver(size)
    }
}
