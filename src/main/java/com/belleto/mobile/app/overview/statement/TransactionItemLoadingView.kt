/*
 * Draws a shimmer placeholder for one transaction row: a title bar and a subtitle bar on the left
 * and a value bar on the right, all painted with itemPaint. Sizes come from resources and metrics
 * when the renderer is built. The renderer passes no backgroundColor and overrides only
 * drawContent, so it keeps ShimmerRenderer's default background and overlay. onSizeChanged
 * rebuilds the mask for the new size, and onDraw draws through drawWithShimmer.
 */
package com.belleto.mobile.app.overview.statement

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.loading.ShimmerHost
import app.loading.ShimmerRenderer
import overview.R

internal class TransactionItemLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ShimmerHost {

    override var cachedVisibilityChange: Int? = null
    override val shimmerRenderer: ShimmerRenderer = createShimmerRenderer { resources, metrics ->
        val itemSize = resources.getDimensionPixelSize(R.dimen.x_ov_statement_item_height).toFloat()
        val verticalGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics)
        val textHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, metrics)
        val textMarginStart = resources.getDimensionPixelSize(R.dimen.x_ov_statement_txn_text_margin_start).toFloat()

        object : ShimmerRenderer(
            view = this,
        ) {
            override fun drawContent(width: Int, height: Int, canvas: Canvas, itemPaint: Paint) {
                val endX = width.toFloat()
                val reusableTextRect = RectF()

                // Two text lines centered vertically within the item
                val baseY = (itemSize - verticalGap - textHeight * 2) / 2
                val txtLineWidth = endX * 0.32f
                reusableTextRect.set(textMarginStart, baseY, textMarginStart + txtLineWidth, baseY + textHeight)
                canvas.drawRect(reusableTextRect, itemPaint)
                // Content line - Value (right aligned)
                val tx = endX - textMarginStart - (endX * 0.18f)
                reusableTextRect.set(tx, reusableTextRect.top, endX - textMarginStart, reusableTextRect.bottom)
                canvas.drawRect(reusableTextRect, itemPaint)
                // Content line - Subtitle
                val subtitleY = baseY + (verticalGap + textHeight)
                val subtitleWidth = endX * 0.23f
                reusableTextRect.set(
                    textMarginStart,
                    subtitleY,
                    textMarginStart + subtitleWidth,
                    subtitleY + textHeight
                )
                canvas.drawRect(reusableTextRect, itemPaint)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        shimmerRenderer.drawWithShimmer(canvas) {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shimmerRenderer.rebuildMask(w, h)
    }

    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        // The view's own handling first, then the shimmer's.
        super<View>.onVisibilityChanged(changedView, visibility)
        onShimmerVisibilityChanged(changedView, visibility)
    }
}
