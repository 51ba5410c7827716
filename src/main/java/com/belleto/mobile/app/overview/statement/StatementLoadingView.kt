/*
 * Draws a shimmer placeholder for a statement list. It repeats a section, a header bar plus two
 * transaction rows, from the top until the view's height is covered. The renderer built by
 * createShimmerRenderer gets its sizes from resources and display metrics and holds two draw
 * passes. drawOverlay paints the white row areas, the gray line between rows and the divider
 * gradients, and drawContent paints bars inside those rows with itemPaint. Both passes must move
 * down by the same section height, or the bars drift out of their rows.
 */
package com.belleto.mobile.app.overview.statement

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.loading.SeparatorDecoration
import app.loading.ShimmerHost
import app.loading.ShimmerRenderer
import app.loading.grayWithAlpha
import overview.R
import theme.ThemeResolver

internal class StatementLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.view.View(context, attrs, defStyleAttr), ShimmerHost {

    override var cachedVisibilityChange: Int? = null
    /**
     * Every size is computed in this lambda before the anonymous renderer is built, and the
     * renderer captures them as plain values.
     */
    override val shimmerRenderer: ShimmerRenderer = createShimmerRenderer { resources, metrics ->
        val barrierColor = ThemeResolver.getThemeColor(context, R.color.shimmer_barrier)
        val fillPaint = Paint().apply { color = Color.WHITE }
        val graySoftPaint = Paint().apply { color = grayWithAlpha(40) }
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.x_ov_statement_item_margin_start).toFloat()
        val listDivider = SeparatorDecoration(resources, horizontalMargin, graySoftPaint)
        val textMarginStart = resources.getDimensionPixelSize(R.dimen.x_ov_statement_txn_text_margin_start).toFloat()
        // 8dp gap between a row's title line and its subtitle line.
        val verticalGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics)
        val textTopSpacing = resources.getDimensionPixelSize(R.dimen.x_ov_statement_txn_text_top).toFloat()
        val itemTextHeight = resources.getDimensionPixelSize(R.dimen.x_ov_statement_item_height).toFloat()
        val txnLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, metrics)
        // 1dp: the height of the gray line between the two rows, and the extra step between them.
        val gapBetweenDividers = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics)
        val headerLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, metrics)

        object : ShimmerRenderer(
            view = this,
            backgroundColor = barrierColor
        ) {

            override fun drawOverlay(width: Int, height: Int, canvas: Canvas) {
                val endX = width.toFloat()
                val reusableTextRect = RectF()
                var startY = 0f
                // Each pass draws one section and leaves startY at the next one; as a do-while it
                // runs at least once, even when height is 0.
                do {
                    // Section header area
                    val sectionTop = textTopSpacing + startY
                    var textTop = sectionTop + listDivider.topHeight
                    reusableTextRect.set(0f, textTop, endX, textTop + itemTextHeight)
                    canvas.drawRect(reusableTextRect, fillPaint)
                    textTop = reusableTextRect.bottom + gapBetweenDividers
                    reusableTextRect.set(0f, textTop, endX, textTop + itemTextHeight)
                    canvas.drawRect(reusableTextRect, fillPaint)

                    // Item list with dividers around it
                    listDivider.drawUpGradient(0, sectionTop.toInt(), width, canvas)
                    // Only bottom is set here, and the set call two lines below replaces all four
                    // sides, so this only yields the first row's top.
                    reusableTextRect.bottom = sectionTop + listDivider.topHeight
                    textTop = reusableTextRect.bottom + itemTextHeight
                    // Gray line, inset by horizontalMargin on both sides, filling the gap between
                    // the first and second row.
                    reusableTextRect.set(horizontalMargin, textTop, endX - horizontalMargin, textTop + gapBetweenDividers)
                    canvas.drawRect(reusableTextRect, graySoftPaint)
                    textTop = reusableTextRect.bottom + itemTextHeight
                    listDivider.drawDownGradient(0, textTop.toInt(), width, canvas)
                    // A section is textTopSpacing + topHeight + 2 * itemTextHeight +
                    // gapBetweenDividers + bottomHeight tall; with 40, 4, 64, 1 and 4 the first
                    // section ends at 177 and the next begins there.
                    startY = textTop + listDivider.bottomHeight
                } while (startY < height)
            }


            override fun drawContent(width: Int, height: Int, canvas: Canvas, itemPaint: Paint) {
                val endX = width.toFloat()
                val reusableTextRect = RectF()
                var startY = 0f
                do {
                    var lineCount = 0
                    // Header title row, centered vertically within the header
                    val textTop = (textTopSpacing - headerLineHeight) / 2 + startY
                    val shiftedTx = textMarginStart
                    val shiftedTextWidth = endX * 0.12f
                    reusableTextRect.set(shiftedTx, textTop, shiftedTx + shiftedTextWidth, textTop + headerLineHeight)
                    canvas.drawRect(reusableTextRect, itemPaint)
                    // Move to content lines (skip the header)
                    var rowTop = textTopSpacing + startY + listDivider.topHeight
                    // Runs exactly twice: lineCount goes from 0 to 1 and repeats, then from 1 to 2
                    // and stops.
                    do {
                        // Content line - Title
                        val titleWidth = endX * 0.32f
                        // Centers two lines and the gap between them in the row: with
                        // itemTextHeight 64, verticalGap 8 and txnLineHeight 12, (64 - 8 - 24) / 2
                        // = 16, so the title spans 16..28 and the subtitle 36..48 below rowTop.
                        val singlelineTy = (itemTextHeight - verticalGap - txnLineHeight * 2) / 2 + rowTop
                        reusableTextRect.set(
                            textMarginStart,
                            singlelineTy,
                            textMarginStart + titleWidth,
                            singlelineTy + txnLineHeight
                        )
                        canvas.drawRect(reusableTextRect, itemPaint)
                        // Content line - Value (right aligned)
                        val tx = endX - textMarginStart - (endX * 0.18f)
                        // Reuses the title's top and bottom so the value bar sits on the same
                        // line.
                        reusableTextRect.set(tx, reusableTextRect.top, endX - textMarginStart, reusableTextRect.bottom)
                        canvas.drawRect(reusableTextRect, itemPaint)
                        // Content line - Subtitle
                        val secondLinYy = singlelineTy + (verticalGap + txnLineHeight)
                        val subtitleWidth = endX * 0.23f
                        reusableTextRect.set(
                            textMarginStart,
                            secondLinYy,
                            textMarginStart + subtitleWidth,
                            secondLinYy + txnLineHeight
                        )
                        canvas.drawRect(reusableTextRect, itemPaint)
                        // Steps by the row height plus the 1dp line, matching where drawOverlay
                        // starts its second row.
                        rowTop += itemTextHeight + gapBetweenDividers

                    } while (++lineCount < 2)

                    // Subtracting gapBetweenDividers undoes the extra step added after the second
                    // row, so each section here is exactly as tall as in drawOverlay.
                    startY = rowTop + listDivider.bottomHeight - gapBetweenDividers
                } while (startY < height)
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
        // Both passes lay out by width and height, so the mask is rebuilt from the new size on
        // each change.
        shimmerRenderer.rebuildMask(w, h)
    }

    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        // View's own handling runs first, then the shimmer host's handler gets the same arguments.
        super<View>.onVisibilityChanged(changedView, visibility)
        onShimmerVisibilityChanged(changedView, visibility)
    }
}
