/*
 * Resolves to the full display size in pixels, read from the context's display metrics on each
 * call.
 */
package app.image.size

import android.content.Context

data class DisplaySizeResolver(private val context: Context) : SizeResolver {

    override suspend fun resolveSize(): Size {
        val displayMetrics = context.resources.displayMetrics
        return PixelSize(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }
}
