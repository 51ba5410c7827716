/*
 * Draws a loading placeholder shaped like five currency rows under a shimmer. The lambda passed to
 * createShimmerRenderer reads resources and display metrics only once. It precomputes the paints,
 * insets and sizes, then returns a ShimmerRenderer subclass. drawOverlay paints white row
 * backgrounds, an inset separator under every row except the last, and a gradient below the block.
 * drawContent paints three bars per row with the renderer's itemPaint. The view passes drawing,
 * size changes and visibility changes on to the renderer and to ShimmerHost.
 */
package com.belleto.mobile.app.overview.currencies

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
import app.loading.SeparatorDecoration
import app.loading.ShimmerHost
import app.loading.ShimmerRenderer
import app.loading.grayWithAlpha
import overview.R

internal class CurrenciesLoadingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr),
    ShimmerHost {
    override val shimmerRenderer: ShimmerRenderer = createShimmerRenderer { resources, metrics ->
        val bgColor = ContextCompat.getColor(context, R.color.shimmer_background)
        val textPaint = Paint().apply { color = Color.WHITE }
        val separatorPaint = Paint().apply { color = grayWithAlpha(40) }
        val separatorInset = resources.getDimensionPixelSize(R.dimen.separator_inset).toFloat()
        val separator = SeparatorDecoration(
            resources,
            separatorInset,
            separatorPaint
        )

        val shimmerContentHorizontalOffset = resources.getDimensionPixelSize(R.dimen.item_horizontal_padding).toFloat()
        // The 4dp gap separates the balance bar from the balance-change bar below it.
        val shimmerContentVerticalOffset =
            applyDimension(COMPLEX_UNIT_DIP, 4f, metrics)

        val shimmerItemHeight = resources.getDimensionPixelSize(R.dimen.currency_item_height).toFloat()
        val dividerHeight = applyDimension(COMPLEX_UNIT_DIP, 1f, metrics)

        val shimmerContentHeightTitle =
            applyDimension(COMPLEX_UNIT_DIP, 20f, metrics)
        val shimmerContentHeightBalance =
            applyDimension(COMPLEX_UNIT_DIP, 20f, metrics)
        val shimmerContentHeightBalanceChange =
            applyDimension(COMPLEX_UNIT_DIP, 10f, metrics)

        // This offset centres the stacked balance and change bars within a row. For example, with
        // a 72px row at density 1, the stack is 20 + 4 + 10 = 34px, so each bar pair sits (72 -
        // 34) / 2 = 19px from the top.
        val centeredOffset =
            (shimmerItemHeight - (shimmerContentHeightBalance + shimmerContentVerticalOffset + shimmerContentHeightBalanceChange)) / 2
        // With the same 72px row, the title bar starts at (72 - 20) / 2 = 26px, and the change bar
        // starts at 19 + 20 + 4 = 43px. The change bar then ends at 53px, which leaves 19px below
        // it to match the top.
        val centeredVerticalOffset1 = (shimmerItemHeight - shimmerContentHeightTitle) / 2
        val centeredVerticalOffset2 = centeredOffset
        val centeredVerticalOffset3 =
            centeredOffset + shimmerContentHeightBalance + shimmerContentVerticalOffset

        object : ShimmerRenderer(this, bgColor) {
            override fun drawOverlay(width: Int, height: Int, canvas: Canvas) {
                var verticalOffset = 0f
                val w = width.toFloat()
                val drawRect = RectF()

                // Row i starts at i * (rowHeight + dividerHeight). After the loop, verticalOffset
                // equals 5 * rowHeight + 4 * dividerHeight, because the last row adds no divider.
                repeat(5) { position ->
                    drawRect.set(0f, verticalOffset, w, verticalOffset + shimmerItemHeight)
                    canvas.drawRect(drawRect, textPaint)

                    // Last item doesn't have separator at the bottom
                    if (position < 4) {
                        // The separator takes the row's bottom edge as its top and is inset by
                        // separatorInset on both sides.
                        drawRect.set(
                            separatorInset,
                            drawRect.bottom,
                            w - separatorInset,
                            drawRect.bottom + dividerHeight
                        )
                        canvas.drawRect(drawRect, separatorPaint)

                        verticalOffset += shimmerItemHeight + dividerHeight
                    } else {
                        verticalOffset += shimmerItemHeight
                    }
                }

                // The gradient starts right under the fifth row, whatever the view's height.
                separator.drawDownGradient(0, verticalOffset.toInt(), width, canvas)
            }

            override fun drawContent(width: Int, height: Int, canvas: Canvas, itemPaint: Paint) {
                val w = width.toFloat()
                var verticalOffset = 0f
                val drawRect = RectF()

                // The bar widths scale with the view. At a width of 1000px, the bars are 120px,
                // 200px and 280px wide.
                val shimmerContentWidthTitle = 0.12f * w
                val shimmerContentWidthBalance = 0.2f * w
                val shimmerContentWidthBalanceChange = 0.28f * w

                // Each pass moves down by a row plus its divider, so the bars line up with the row
                // backgrounds from drawOverlay. Moving past the fifth row on the last pass has no
                // effect.
                repeat(5) {
                    drawRect.set(
                        shimmerContentHorizontalOffset,
                        centeredVerticalOffset1 + verticalOffset,
                        shimmerContentHorizontalOffset + shimmerContentWidthTitle,
                        centeredVerticalOffset1 + verticalOffset + shimmerContentHeightTitle
                    )
                    canvas.drawRect(drawRect, itemPaint)

                    // The balance bar and the change bar are right-aligned. Their right edge ends
                    // up at w - shimmerContentHorizontalOffset, because the width is subtracted
                    // and then added back.
                    drawRect.set(
                        w - shimmerContentHorizontalOffset - shimmerContentWidthBalance,
                        centeredVerticalOffset2 + verticalOffset,
                        w - shimmerContentHorizontalOffset - shimmerContentWidthBalance + shimmerContentWidthBalance,
                        centeredVerticalOffset2 + verticalOffset + shimmerContentHeightBalance
                    )
                    canvas.drawRect(drawRect, itemPaint)

                    drawRect.set(
                        w - shimmerContentHorizontalOffset - shimmerContentWidthBalanceChange,
                        centeredVerticalOffset3 + verticalOffset,
                        w - shimmerContentHorizontalOffset - shimmerContentWidthBalanceChange + shimmerContentWidthBalanceChange,
                        centeredVerticalOffset3 + verticalOffset + shimmerContentHeightBalanceChange
                    )
                    canvas.drawRect(drawRect, itemPaint)

                    verticalOffset += shimmerItemHeight + dividerHeight
                }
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
        // The mask is rebuilt at every size change, so the shimmer always matches the current
        // bounds.
        shimmerRenderer.rebuildMask(w, h)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        onShimmerVisibilityChanged(changedView, visibility)
    }

    /**
     * This state is required by ShimmerHost and starts with no cached change.
     */
    override var cachedVisibilityChange: Int? = null
}
