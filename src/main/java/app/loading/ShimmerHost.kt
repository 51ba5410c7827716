/*
 * Lets a view own a shimmer renderer that may be created after visibility changes start arriving.
 * Changes that arrive with no renderer are stored, then replayed onto the renderer when it is
 * created.
 */
package app.loading

import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View

interface ShimmerHost {

    fun getResources(): Resources

    fun onShimmerVisibilityChanged(changedView: View, visibility: Int) {
        val renderer = shimmerRenderer
        // With no renderer, only the latest visibility survives; each call overwrites the stored
        // one.
        if (renderer == null) cachedVisibilityChange = visibility
        else renderer.onVisibilityChanged(visibility)
    }

    var cachedVisibilityChange: Int?

    fun createShimmerRenderer(create: (Resources, DisplayMetrics) -> ShimmerRenderer): ShimmerRenderer {
        val displayMetrics = getResources().displayMetrics

        val renderer = create(getResources(), displayMetrics)
        // Replays the stored visibility so a late renderer still starts or cancels its animation.
        // The stored value is not cleared, and the returned renderer is not stored here.
        cachedVisibilityChange?.let { renderer.onVisibilityChanged(it) }
        return renderer
    }

    /** [createShimmerRenderer] under the name that some hosts call it by. */
    fun createRenderer(create: (Resources, DisplayMetrics) -> ShimmerRenderer) = createShimmerRenderer(create)

    val shimmerRenderer: ShimmerRenderer?
}
