/*
 * Draws a static loading skeleton of a payment form on a Canvas. In drawOverlay it lays out four
 * 72dp input rows with gray separators and separator gradients. In drawContent it places label
 * bars, a right-aligned footer bar and a rounded button. All sizes and paints are computed once
 * inside the createShimmerRenderer block and captured by the returned renderer, so both draw
 * methods read the same offsets. The View passes drawing, size changes and visibility changes on
 * to that renderer.
 */
package com.belleto.mobile.app.transfer.payment.form

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.loading.SeparatorDecoration
import app.loading.grayWithAlpha
import app.loading.ShimmerHost
import app.loading.ShimmerRenderer
import app.transfer2.ColorResources
import app.transfer2.DimenResources
import d0.a_2

class PaymentFormLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ShimmerHost {

    override val shimmerRenderer: ShimmerRenderer = createShimmerRenderer { resources, metrics ->
        val inputHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, metrics)
        val textHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, metrics)
        // This 36dp value is used as the height of the button at the bottom.
        val smallTextHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, metrics)

        // 18dp is half of the 36dp button height, so the button's ends are fully rounded.
        val skeletonInputCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, metrics)
        // Added to 16dp, this gives the 24dp indent used for the labels on the left and the bars
        // on the right.
        val skeletonInputIconRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics)

        val margin16dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics)
        // Added to 16dp, this sets the 112dp drop from the last row down to the button.
        val margin96dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96f, metrics)
        val topOffset = 0f

        val shimmerColor = a_2.d(context, ColorResources.shimmerBase)

        val paintWhite = Paint().apply { color = Color.WHITE }
        val paintGray = Paint().apply { color = grayWithAlpha(40) }
        val staticHorizontalPadding = resources.getDimensionPixelSize(DimenResources.horizontalPadding).toFloat()
        val thinLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics)

        val separatorDecoration = SeparatorDecoration(resources, staticHorizontalPadding, paintGray)

        return@createShimmerRenderer object : ShimmerRenderer(this, backgroundColor = shimmerColor) {

            override fun drawOverlay(width: Int, height: Int, canvas: Canvas) {
                val widthF = width.toFloat()
                val rect = RectF()

                val yOffset1 = margin16dp + topOffset
                // The first row's top is the 16dp offset plus the up gradient band.
                var currentY = separatorDecoration.topHeight + yOffset1

                rect.set(0f, currentY, widthF, currentY + inputHeight)
                canvas.drawRect(rect, paintWhite)

                // Three more rows, each placed 1dp below the previous bottom, give four rows in
                // total.
                repeat(3) {
                    currentY = rect.bottom + thinLineHeight
                    rect.set(0f, currentY, widthF, currentY + inputHeight)
                    canvas.drawRect(rect, paintWhite)
                }

                separatorDecoration.drawUpGradient(0, yOffset1.toInt(), width, canvas)
                // Resetting bottom to the first row's top makes each loop step land on a row's
                // bottom, so the three gray lines fill the three 1dp gaps.
                rect.bottom = yOffset1 + separatorDecoration.topHeight

                repeat(3) {
                    currentY = rect.bottom + inputHeight
                    rect.set(staticHorizontalPadding, currentY, widthF - staticHorizontalPadding, currentY + thinLineHeight)
                    canvas.drawRect(rect, paintGray)
                }

                // After the loop, rect.bottom is the fourth row's top, so one more row height
                // reaches its bottom, where the down gradient starts.
                val yOffset2 = rect.bottom + inputHeight
                separatorDecoration.drawDownGradient(0, yOffset2.toInt(), width, canvas)

                val finalYOffset = yOffset2 + separatorDecoration.bottomHeight
            }

            override fun drawContent(width: Int, height: Int, canvas: Canvas, itemPaint: Paint) {
                val widthF = width.toFloat()
                // At 1000px wide, the right-hand value is 100px and the footer bar is 170px.
                val smallWidthTwo = widthF * 0.1f
                val smallWidthOne = widthF * 0.17f

                val leftMargin = skeletonInputIconRight + margin16dp
                val rect = RectF()
                var startOffset = margin16dp + topOffset + separatorDecoration.topHeight

                repeat(4) { index ->
                    val profileMargin = (inputHeight - textHeight) * 0.75f + startOffset

                    // Each of the four rows gets its own label width, and index 0 uses the 0.26
                    // default.
                    val widthFactor = when (index) {
                        1 -> 0.41f
                        2 -> 0.17f
                        3 -> 0.21f
                        else -> 0.26f
                    }

                    rect.set(leftMargin, profileMargin, widthFactor * widthF + leftMargin, profileMargin + textHeight)
                    canvas.drawRect(rect, itemPaint)

                    // Third row also has a short value aligned to the right
                    if (index == 2) {
                        // The right edge is inset by the same 24dp as the labels on the left.
                        val valueLeft = widthF - leftMargin - smallWidthTwo
                        rect.set(valueLeft, profileMargin, valueLeft + smallWidthTwo, profileMargin + textHeight)
                        canvas.drawRect(rect, itemPaint)
                    }

                    // This moves to the next row's top, matching the overlay's row spacing.
                    startOffset += inputHeight + thinLineHeight
                }

                // startOffset is now 1dp below the fourth row, and the footer bar goes 16dp lower,
                // right-aligned.
                val footerTop = margin16dp + startOffset
                val footerLeft = widthF - leftMargin - smallWidthOne
                rect.set(footerLeft, footerTop, smallWidthOne + footerLeft, footerTop + textHeight)
                canvas.drawRect(rect, itemPaint)

                // The button is 112dp below that point and centred: at 1000px wide it is 650px
                // wide and runs from x = 175 to x = 825.
                val buttonTop = startOffset + (margin16dp + margin96dp)
                val buttonWidth = widthF * 0.65f
                val buttonLeft = (widthF - buttonWidth) / 2
                rect.set(buttonLeft, buttonTop, buttonWidth + buttonLeft, buttonTop + smallTextHeight)
                canvas.drawRoundRect(rect, skeletonInputCornerRadius, skeletonInputCornerRadius, itemPaint)
            }
        }
    }

    override var cachedVisibilityChange: Int? = null

    override fun onDraw(canvas: Canvas) {
        // The view's own drawing runs inside drawWithShimmer as a lambda.
        shimmerRenderer.drawWithShimmer(canvas) { super.onDraw(canvas) }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // The mask is rebuilt for the new size after the superclass call.
        shimmerRenderer.rebuildMask(width, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        onShimmerVisibilityChanged(changedView, visibility)
    }
}
