/*
 * Computes a view's usable pixel size and suspends until the view has one. resolveSize first tries
 * currentSize. If either dimension is not yet positive, it registers a pre-draw listener that
 * checks again on each pass, resumes the coroutine once with the first valid size and then removes
 * itself; cancellation also removes it. Each dimension comes from dimension, which prefers the
 * layout param and then the laid-out view size, each reduced by padding when subtractPadding is
 * set, and falls back to the display size for wrap_content.
 */
package app.image.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

interface ViewSizeResolver<T : View> : SizeResolver {

    val view: T

    /**
     * When true, left plus right padding is taken off the width and top plus bottom padding off
     * the height.
     */
    val subtractPadding: Boolean

    override suspend fun resolveSize(): Size {
        // Use the current size when the view is already measured.
        val size = currentSize()
        if (size != null) {
            return size
        }

        // Otherwise wait for a pre-draw pass that yields a valid size.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                // Resuming a continuation twice throws, so this flag keeps a later onPreDraw call
                // from resuming again.
                private var isResumed = false

                override fun onPreDraw(): Boolean {
                    val measuredSize = currentSize()
                    // Passes with no valid size are ignored, and the listener stays registered for
                    // the next one.
                    if (measuredSize != null) {
                        removePreDrawListenerSafely(viewTreeObserver, this)
                        if (!isResumed) {
                            isResumed = true
                            continuation.resume(measuredSize)
                        }
                    }
                    // Returning true lets the current draw go ahead whether or not a size was
                    // found.
                    return true
                }
            }
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // On cancellation the listener is removed, so it no longer holds the continuation or
            // fires for this request.
            continuation.invokeOnCancellation {
                removePreDrawListenerSafely(viewTreeObserver, preDrawListener)
            }
        }
    }

    /**
     * Width is checked first, and a non-positive width returns null without computing the height.
     */
    private fun currentSize(): PixelSize? {
        val width = currentWidth()
        if (width <= 0) {
            return null
        }
        val height = currentHeight()
        if (height <= 0) {
            return null
        }
        return PixelSize(width, height)
    }

    /**
     * Missing layout params count as -1, the same value as MATCH_PARENT, so the laid-out width is
     * used and the display fallback is skipped.
     */
    private fun currentWidth(): Int = dimension(
        view.layoutParams?.width ?: -1,
        view.width,
        if (subtractPadding) view.paddingLeft + view.paddingRight else 0,
        true
    )

    private fun currentHeight(): Int = dimension(
        view.layoutParams?.height ?: -1,
        view.height,
        if (subtractPadding) view.paddingTop + view.paddingBottom else 0,
        false
    )

    /** Returns the padded layout size, then the padded view size, falling back to the display size for wrap_content. */
    private fun dimension(paramSize: Int, viewSize: Int, paddingSize: Int, isWidth: Boolean): Int {
        // Example: a param width of 300 with padding 16+16 gives 268. MATCH_PARENT (-1) minus 32
        // is negative, so the view width is used instead, e.g. 1080 - 32 = 1048.
        val insetParamSize = paramSize - paddingSize
        if (insetParamSize > 0) {
            return insetParamSize
        }
        val insetViewSize = viewSize - paddingSize
        if (insetViewSize > 0) {
            return insetViewSize
        }
        // Reached only when neither inset size is positive. For WRAP_CONTENT the display dimension
        // is returned without subtracting padding.
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val displayMetrics = view.context.resources.displayMetrics
            return if (isWidth) displayMetrics.widthPixels else displayMetrics.heightPixels
        }
        // -1 makes currentSize return null, which keeps resolveSize waiting for a later pre-draw
        // pass.
        return -1
    }

    private fun removePreDrawListenerSafely(
        observer: ViewTreeObserver,
        listener: ViewTreeObserver.OnPreDrawListener
    ) {
        // The observer captured at registration can stop being alive, and removal through it is
        // then not possible, so the view's current observer is used instead.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    /** Create ViewSize resolvers. */
    companion object {
        /**
         * Create a new [ViewSizeResolver] using the passed in [view].
         *
         * @param subtractPadding If true, subtract this view's padding from its size.
         */
        operator fun <T : View> invoke(
            view: T,
            subtractPadding: Boolean = true
        ): ViewSizeResolver<T> = RealViewSizeResolver(view, subtractPadding)
    }
}
