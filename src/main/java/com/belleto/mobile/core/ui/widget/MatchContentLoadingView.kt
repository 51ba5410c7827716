/*
 * A plain view whose shimmer placeholder is one rectangle filling its current size. As a
 * ShimmerHost, the renderer from createRenderer wraps onDraw, gets the new size on every resize,
 * and visibility changes go to the host's onShimmerVisibilityChanged, which can use
 * cachedVisibilityChange as state.
 */
package com.belleto.mobile.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.loading.ShimmerHost
import app.loading.ShimmerRenderer

class MatchContentLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ShimmerHost {

    /**
     * Host state required by ShimmerHost; null until the host code sets it.
     */
    override var cachedVisibilityChange: Int? = null
    override val shimmerRenderer = createRenderer { _, _ ->
        // Shimmer covers the whole view area
        object : ShimmerRenderer(this) {
            override fun drawContent(width: Int, height: Int, canvas: Canvas, itemPaint: Paint) {
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), itemPaint)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        shimmerRenderer.drawWithShimmer(canvas) {
            // The view's own drawing runs inside the renderer's call, so the renderer decides what
            // goes under or over the shimmer.
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The width and height given here are the same numbers later passed to drawContent, e.g. a
        // 320x48 view draws a 320x48 rectangle.
        shimmerRenderer.rebuildMask(w, h)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        onShimmerVisibilityChanged(changedView, visibility)
    }
}
