/*
 * Draws a loading placeholder for a single row under a shimmer. Sizes are converted from dp once,
 * inside the createShimmerRenderer lambda. drawOverlay fills the whole view white. drawContent
 * draws two bars centred vertically: the one sized by the "Right" values (90x18dp) sits at the
 * left edge, and the one sized by the "Left" values (90x36dp) sits at the right edge. Lifecycle
 * callbacks are forwarded to the renderer and to ShimmerHost, as in the other loading views.
 */
package com.belleto.mobile.app.overview.pelrenix

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.util.TypedValue.applyDimension
import android.view.View
import androidx.core.content.ContextCompat
import app.loading.ShimmerHost
import app.loading.ShimmerRenderer
import overview.R

internal class PelreNixLoadingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr),
    ShimmerHost {
    override val shimmerRenderer: ShimmerRenderer = createShimmerRenderer { _, metrics ->
        val bgColor = ContextCompat.getColor(context, R.color.shimmer_background)
        val textPaint = Paint().apply { color = Color.WHITE }
        val shimmerContentHeightLeft = applyDimension(COMPLEX_UNIT_DIP, 36f, metrics)
        val shimmerContentWidthLeft = applyDimension(COMPLEX_UNIT_DIP, 90f, metrics)

        val shimmerContentHeightRight = applyDimension(COMPLEX_UNIT_DIP, 18f, metrics)
        val shimmerContentWidthRight = applyDimension(COMPLEX_UNIT_DIP, 90f, metrics)

        object : ShimmerRenderer(this, bgColor) {
            override fun drawOverlay(width: Int, height: Int, canvas: Canvas) {
                val drawRect = RectF()

                drawRect.set(0f, 0f, width.toFloat(), height.toFloat())
                canvas.drawRect(drawRect, textPaint)
            }

            override fun drawContent(width: Int, height: Int, canvas: Canvas, itemPaint: Paint) {
                val drawRect = RectF()

                // For example, with a height of 100px at density 2, this 36px-high bar starts at
                // (100 - 36) / 2 = 32px.
                var top = (height - shimmerContentHeightRight) / 2
                drawRect.set(
                    0f,
                    top,
                    0f + shimmerContentWidthRight,
                    top + shimmerContentHeightRight
                )
                canvas.drawRect(drawRect, itemPaint)

                // The same 100px height at density 2 puts this 72px-high bar at (100 - 72) / 2 =
                // 14px. Its right edge equals width, because the bar's width is subtracted and
                // then added back.
                top = (height - shimmerContentHeightLeft) / 2
                drawRect.set(
                    width - shimmerContentWidthLeft,
                    top,
                    width - shimmerContentWidthLeft + shimmerContentWidthLeft,
                    top + shimmerContentHeightLeft
                )
                canvas.drawRect(drawRect, itemPaint)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The renderer decides how the shimmer wraps the normal View drawing passed in this block.
        shimmerRenderer.drawWithShimmer(canvas) {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The mask has to be rebuilt for the new size, or the shimmer would keep using the old
        // bounds.
        shimmerRenderer.rebuildMask(w, h)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        onShimmerVisibilityChanged(changedView, visibility)
    }

    /**
     * This state is required by ShimmerHost and starts out empty.
     */
    override var cachedVisibilityChange: Int? = null
}
