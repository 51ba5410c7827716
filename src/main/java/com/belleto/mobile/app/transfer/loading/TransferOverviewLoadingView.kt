/*
 * Draws a static skeleton of a transfer overview screen on a Canvas while data loads. A renderer
 * is built once in the createShimmerRenderer block, which computes pixel sizes from dp and sp
 * values and creates the paints. Its drawOverlay lays out white rows, gray separator lines and
 * separator gradients in two groups: one of two rows and one of three. Its drawContent places
 * avatar circles and text bars on those same row positions, drawn with itemPaint. The View passes
 * drawing, size changes and visibility changes on to this renderer, so the vertical offsets in the
 * two draw methods must stay in step.
 */
package com.belleto.mobile.app.transfer.loading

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

class TransferOverviewLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ShimmerHost {

    /**
     * All sizes and paints below are computed here from resources and metrics and captured by the
     * returned renderer, so both draw methods read identical numbers.
     */
    override val shimmerRenderer: ShimmerRenderer = createShimmerRenderer { resources, metrics ->
        val skeletonHeight = resources.getDimensionPixelSize(DimenResources.listItemHeight).toFloat()

        // Text bars use a 12sp height, so they scale with the user's font size, while gaps and
        // avatar sizes use dp.
        val textHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, metrics)
        val spacing8dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics)
        val avatarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, metrics)
        val avatarRadius = avatarSize / 2

        val padding8dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics)
        val margin16dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics)
        // The 16dp and 50dp values added together make the gap between the two row groups, and
        // drawContent repeats the same sum to reach the second group.
        val margin50dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, metrics)
        val topOffset = 0f

        val shimmerColor = a_2.d(context, ColorResources.shimmerBase)

        val paintWhite = Paint().apply { color = Color.WHITE }
        val paintGray = Paint().apply { color = grayWithAlpha(40) }
        val staticHorizontalPadding = resources.getDimensionPixelSize(DimenResources.horizontalPadding).toFloat()
        // This 1dp gap sits between consecutive rows, and the gray separator lines fill exactly
        // these gaps.
        val thinLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics)

        // Supplies topHeight and bottomHeight, the gradient band heights that both draw methods
        // add to their offsets.
        val separatorDecoration = SeparatorDecoration(resources, staticHorizontalPadding, paintGray)

        return@createShimmerRenderer object : ShimmerRenderer(this, backgroundColor = shimmerColor) {

            override fun drawOverlay(width: Int, height: Int, canvas: Canvas) {
                val widthF = width.toFloat()
                val rect = RectF()

                // First section: two rows
                val yOffset1 = margin16dp + topOffset
                // Rows start below the top gradient band: with topHeight 12px and 16dp = 48px, the
                // first row begins at y = 60.
                var currentY = separatorDecoration.topHeight + yOffset1

                rect.set(0f, currentY, widthF, currentY + skeletonHeight)
                canvas.drawRect(rect, paintWhite)

                // The next row starts 1dp below the previous row's bottom, which leaves the gap
                // that a gray line later fills.
                currentY = rect.bottom + thinLineHeight
                rect.set(0f, currentY, widthF, currentY + skeletonHeight)
                canvas.drawRect(rect, paintWhite)

                // The up gradient is drawn at the 16dp offset, so it fills the band just above the
                // first row.
                separatorDecoration.drawUpGradient(0, yOffset1.toInt(), width, canvas)

                // Only bottom is reset here, to the first row's top, so that adding a row height
                // on the next line lands on the first row's bottom.
                rect.bottom = yOffset1 + separatorDecoration.topHeight
                currentY = rect.bottom + skeletonHeight
                // The separator is 1dp tall and inset by the horizontal padding on both sides,
                // covering the gap between the two rows.
                rect.set(staticHorizontalPadding, currentY, widthF - staticHorizontalPadding, currentY + thinLineHeight)
                canvas.drawRect(rect, paintGray)

                // rect.bottom is the gap's bottom, which is the second row's top, so adding one
                // row height gives the second row's bottom, where the down gradient starts.
                val yOffset2 = rect.bottom + skeletonHeight
                separatorDecoration.drawDownGradient(0, yOffset2.toInt(), width, canvas)
                val firstSectionEnd = yOffset2 + separatorDecoration.bottomHeight

                // Second section: three rows
                val yOffset3 = margin16dp + firstSectionEnd + margin50dp + topOffset
                // The second group starts 16dp + 50dp below the end of the first group's down
                // gradient, and then below its own up gradient band.
                currentY = separatorDecoration.topHeight + yOffset3

                rect.set(0f, currentY, widthF, currentY + skeletonHeight)
                canvas.drawRect(rect, paintWhite)

                // Two more rows follow the first, each placed 1dp below the previous bottom,
                // giving three rows.
                repeat(2) {
                    currentY = rect.bottom + thinLineHeight
                    rect.set(0f, currentY, widthF, currentY + skeletonHeight)
                    canvas.drawRect(rect, paintWhite)
                }

                separatorDecoration.drawUpGradient(0, yOffset3.toInt(), width, canvas)

                // This is the same bottom reset as in the first group, so the two gray lines land
                // on the two gaps between the three rows.
                rect.bottom = yOffset3 + separatorDecoration.topHeight
                repeat(2) {
                    currentY = rect.bottom + skeletonHeight
                    rect.set(staticHorizontalPadding, currentY, widthF - staticHorizontalPadding, currentY + thinLineHeight)
                    canvas.drawRect(rect, paintGray)
                }

                // After the loop, rect.bottom is the third row's top, so one more row height
                // reaches the group's bottom.
                separatorDecoration.drawDownGradient(0, (rect.bottom + skeletonHeight).toInt(), width, canvas)

                val bottomHeight = separatorDecoration.bottomHeight
            }

            override fun drawContent(width: Int, height: Int, canvas: Canvas, itemPaint: Paint) {
                val widthF = width.toFloat()
                // Bar widths are fractions of the view width: at 1000px wide they are 310, 200,
                // 150 and 220 px, and the summary bar is 170 px.
                val smallShimmerWidth = widthF * 0.31f
                val nameWidth = widthF * 0.2f
                val amountWidth = widthF * 0.15f
                val dateWidth = widthF * 0.22f

                val currentOffsetYAmount = widthF * 0.17f

                // Content is indented 8dp + 16dp = 24dp from the left edge, and contentRight
                // applies the same indent from the right.
                val contentLeft = padding8dp + margin16dp
                val rect = RectF()
                // This equals the top of the overlay's first row, so the placeholders fall inside
                // the white rows.
                var startOffset = margin16dp + topOffset + separatorDecoration.topHeight

                repeat(2) {
                    // The circle's centre is the row's vertical middle, and its left edge sits
                    // 24dp from the view's left edge.
                    val topMargin = (skeletonHeight / 2) + startOffset
                    canvas.drawCircle(contentLeft + avatarRadius, topMargin, avatarRadius, itemPaint)

                    // The single text bar is centred vertically: with a 72px row and a 36px bar,
                    // it starts 18px below the row top.
                    val profileMargin = (skeletonHeight - textHeight) / 2 + startOffset
                    // The bar begins 32dp to the right of the avatar's left edge, which is 80dp
                    // from the view's left edge.
                    val cardLeft = (margin16dp * 2) + contentLeft + avatarSize

                    rect.set(cardLeft, profileMargin, cardLeft + smallShimmerWidth, profileMargin + textHeight)
                    canvas.drawRect(rect, itemPaint)

                    // Advancing by one row plus the 1dp gap keeps this in step with the overlay's
                    // row spacing.
                    startOffset += skeletonHeight + thinLineHeight
                }

                // After two iterations startOffset is 1dp below the second row, and the name and
                // summary bars go 32dp further down, in the space between the two groups.
                val startMargin = (margin16dp * 2) + startOffset

                rect.set(contentLeft, startMargin, contentLeft + nameWidth, startMargin + textHeight)
                canvas.drawRect(rect, itemPaint)

                val contentRight = widthF - contentLeft
                // The summary bar is right-aligned, so its right edge is exactly contentRight.
                val summaryLeft = contentRight - currentOffsetYAmount
                rect.set(summaryLeft, startMargin, summaryLeft + currentOffsetYAmount, startMargin + textHeight)
                canvas.drawRect(rect, itemPaint)

                // Moves 66dp plus both gradient bands further down, less the 1dp added after the
                // second row, to the start of the three-row group.
                startOffset += margin16dp + margin50dp + separatorDecoration.bottomHeight + separatorDecoration.topHeight - thinLineHeight

                repeat(3) {
                    val topMargin = (skeletonHeight / 2) + startOffset
                    canvas.drawCircle(contentLeft + avatarRadius, topMargin, avatarRadius, itemPaint)

                    // Two 12sp lines with an 8dp gap form one block centred in the row: with a
                    // 72px row, 24px lines and a 16px gap, the block starts 4px below the row top.
                    val profileMargin = (skeletonHeight - (textHeight * 2 + spacing8dp)) / 2 + startOffset
                    val cardLeft = (margin16dp * 2) + contentLeft + avatarSize

                    rect.set(
                        cardLeft, profileMargin,
                        cardLeft + smallShimmerWidth, profileMargin + textHeight
                    )
                    canvas.drawRect(rect, itemPaint)

                    // The second left line starts 8dp below the first and shares its left edge.
                    val nameTop = rect.bottom + spacing8dp
                    val nameLeft = rect.left
                    rect.set(
                        nameLeft, nameTop,
                        nameLeft + nameWidth, nameTop + textHeight
                    )
                    canvas.drawRect(rect, itemPaint)

                    // This uses the same top as the left column, so the amount line lines up with
                    // the first left line.
                    val centeredTextTopOffset = (skeletonHeight - (textHeight * 2 + spacing8dp)) / 2 + startOffset
                    val amountLeft = contentRight - amountWidth

                    rect.set(
                        amountLeft, centeredTextTopOffset,
                        amountLeft + amountWidth, centeredTextTopOffset + textHeight
                    )
                    canvas.drawRect(rect, itemPaint)

                    // The date line goes 8dp below the amount line, and both are right-aligned at
                    // contentRight with different widths.
                    val dateTop = rect.bottom + spacing8dp
                    val dateLeft = contentRight - dateWidth
                    rect.set(
                        dateLeft, dateTop,
                        dateLeft + dateWidth, dateTop + textHeight
                    )
                    canvas.drawRect(rect, itemPaint)

                    startOffset += skeletonHeight + thinLineHeight
                }
            }
        }
    }

    override var cachedVisibilityChange: Int? = null

    override fun onDraw(canvas: Canvas) {
        // The view's own drawing is not run directly but passed to the renderer's drawWithShimmer
        // as a lambda.
        shimmerRenderer.drawWithShimmer(canvas) { super.onDraw(canvas) }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // The mask is rebuilt for the new size after the superclass has handled the change.
        shimmerRenderer.rebuildMask(width, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visibility changes are forwarded to the ShimmerHost handler after the superclass call.
        onShimmerVisibilityChanged(changedView, visibility)
    }
}
