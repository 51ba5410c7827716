/*
 * Implements ShimmerHost by passing drawing, size changes and visibility changes to its shimmer
 * renderer. The renderer's drawContent paints the loading shape on the canvas with the item paint
 * it is given. setRenderCallback swaps that shape and invalidates the view, so the next onDraw
 * uses it.
 */
package com.belleto.mobile.core.ui.widget

import app.loader.DrawInfo
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.loading.ShimmerHost
import app.loading.ShimmerRenderer

/**
 * A plain view whose shimmer takes the shape that its render callback draws (the chat's action
 * items: their own outline), the whole view until one is set.
 */
class CustomContentLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ShimmerHost {

    override var cachedVisibilityChange: Int? = null
    private var renderCallback: ((DrawInfo) -> Unit)? = null

    override val shimmerRenderer = createRenderer { _, _ ->
        object : ShimmerRenderer(this) {
            override fun drawContent(width: Int, height: Int, canvas: Canvas, itemPaint: Paint) {
                // A set callback returns Unit rather than null, so the full-size rectangle is
                // drawn only while no callback is set.
                renderCallback?.invoke(DrawInfo(canvas, width.toFloat(), height.toFloat(), itemPaint, resources))
                    ?: canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), itemPaint)
            }
        }
    }

    fun setRenderCallback(callback: (DrawInfo) -> Unit) {
        renderCallback = callback
        // Without invalidating, the new shape would wait for some other redraw.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        shimmerRenderer.drawWithShimmer(canvas) {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilt on every size change, so the shimmer mask matches the new width and height.
        shimmerRenderer.rebuildMask(w, h)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        onShimmerVisibilityChanged(changedView, visibility)
    }
}
