/*
 * Resolves immediately to the fixed Size it was built with.
 */
package app.image.size

internal data class RealSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun resolveSize() = size
}
