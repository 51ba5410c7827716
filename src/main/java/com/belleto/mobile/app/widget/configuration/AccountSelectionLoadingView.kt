/*
 * Draws a shimmering placeholder for the account selection screen while it loads. The view hands
 * drawing, size changes and visibility changes to a ShimmerRenderer. That renderer is built in the
 * constructor by a factory that turns resources and display metrics into pixel sizes and paints.
 * The renderer lays out two blocks, each with a header band and two account rows. drawOverlay
 * paints the white row backgrounds, separator gradients and a gray divider, and drawContent paints
 * the placeholder shapes with the paint it is given. Both passes step down the same vertical
 * layout from the same sizes, so their arithmetic has to change together.
 */
package com.belleto.mobile.app.widget.configuration

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import d0.a_2
import app.loading.SeparatorDecoration
import app.loading.ShimmerHost
import app.loading.ShimmerRenderer
import shimmer.shimmerColor
import widgetcore.R

internal class AccountSelectionLoadingView : View, ShimmerHost {

    override var cachedVisibilityChange: Int? = null

    override val shimmerRenderer: ShimmerRenderer

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The factory is given this view, which the renderer is constructed with along with its
        // sizes and paints.
        shimmerRenderer = createShimmerRenderer(ShimmerRendererFactory(context, this))
    }

    override fun onDraw(canvas: Canvas) {
        // The base drawing runs inside the renderer's drawWithShimmer call rather than before or
        // after it.
        shimmerRenderer.drawWithShimmer(canvas) {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The renderer's mask is sized to the view, so it is rebuilt with the new width and height
        // on every size change.
        shimmerRenderer.rebuildMask(w, h)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // The ShimmerHost handler is called after the base class has processed the change.
        onShimmerVisibilityChanged(changedView, visibility)
    }

    /** Creates renderer instance. */
    private class ShimmerRendererFactory(
        private val context: Context,
        private val view: AccountSelectionLoadingView
    ) : (Resources, DisplayMetrics) -> ShimmerRenderer {

        /**
         * Reads dimension resources as float pixels and builds the renderer. White fills the row
         * backgrounds, and the shimmerColor gray draws the divider and separator decoration.
         */
        override fun invoke(resources: Resources, metrics: DisplayMetrics): ShimmerRenderer {
            val backgroundColor = a_2.d(context, R.attr.colorBackgroundSurface)

            val groupWhite = Paint().apply {
                color = Color.WHITE
            }

            val groupGray = Paint().apply {
                color = shimmerColor(40)
            }

            val dividerMargin = resources
                .getDimensionPixelSize(R.dimen.separator_margin)
                .toFloat()

            val headerImageSize = resources
                .getDimensionPixelSize(R.dimen.header_image_size)
                .toFloat()

            val headerWidth = resources
                .getDimensionPixelSize(R.dimen.header_width)
                .toFloat()

            val headerHeight = resources
                .getDimensionPixelSize(R.dimen.header_height)
                .toFloat()

            val itemMargin = resources
                .getDimensionPixelSize(R.dimen.item_margin)
                .toFloat()

            val itemImageSize = resources
                .getDimensionPixelSize(R.dimen.item_image_size)
                .toFloat()

            // dip values scale with screen density and sp values with the scaled density, so the
            // spot and value-text sizes also follow the user's font scale.
            val spotMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics)
            val spotHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, metrics)
            val spotStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2f, metrics)
            val spotWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, metrics)

            val valueHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, metrics)

            // This is the height of each header band above a pair of rows. For example, with
            // spotStroke 2, valueHeight 14, headerHeight 24 and itemMargin 8, it is 4 + 14 + 24 +
            // 8 = 50.
            val blockHeight =
                spotStroke * 2 + (valueHeight + headerHeight + itemMargin)
            // With headerWidth 20, spotStroke 2 and spotHeight 16, each account row is (20 + 2) *
            // 2 + 16 = 60 tall.
            val rowHeight =
                (headerWidth + spotStroke) * 2 + spotHeight

            val itemDecoration = SeparatorDecoration(resources, dividerMargin, groupGray)

            // The renderer's parameter names differ from the locals here. circleSize is the dip
            // spot width, barHeight the sp spot height, lineHeight the value text height, padding
            // the spot margin, and gap a single dip.
            return AccountSelectionShimmerRenderer(
                blockHeight = blockHeight,
                rowHeight = rowHeight,
                grayPaint = groupGray,
                horizontalInset = dividerMargin,
                gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics),
                whitePaint = groupWhite,
                decoration = itemDecoration,
                lineHeight = valueHeight,
                circleSize = spotWidth,
                startOffset = headerImageSize,
                padding = spotMargin,
                barHeight = spotHeight,
                textOffset = itemImageSize,
                view = view,
                backgroundColor = backgroundColor
            )
        }

        /** Shimmer renderer drawing the account selection placeholder. */
        private class AccountSelectionShimmerRenderer(
            private val blockHeight: Float,
            private val rowHeight: Float,
            private val grayPaint: Paint,
            private val horizontalInset: Float,
            private val gap: Float,
            private val whitePaint: Paint,
            private val decoration: SeparatorDecoration,
            private val lineHeight: Float,
            private val circleSize: Float,
            private val startOffset: Float,
            private val padding: Float,
            private val barHeight: Float,
            private val textOffset: Float,
            view: AccountSelectionLoadingView,
            backgroundColor: Int
        ) : ShimmerRenderer(view, backgroundColor) {

            /**
             * Each block starts after a header band, then has two white rows separated by gap. For
             * example, with blockHeight 40, topHeight 4, rowHeight 60, gap 2 and bottomHeight 4,
             * the first rows span 44–104 and 106–166, and the next block starts at 170.
             */
            override fun drawOverlay(width: Int, height: Int, canvas: Canvas) {
                var currentY = 0f
                val w = width.toFloat()
                val rect = RectF()

                repeat(2) {
                    currentY += blockHeight

                    rect.set(0f, currentY + decoration.topHeight, w, currentY + decoration.topHeight + rowHeight)
                    canvas.drawRect(rect, whitePaint)

                    rect.set(0f, rect.bottom + gap, w, rect.bottom + gap + rowHeight)
                    canvas.drawRect(rect, whitePaint)

                    decoration.drawUpGradient(
                        left = 0,
                        top = currentY.toInt(),
                        right = width,
                        canvas = canvas
                    )

                    // Only the bottom is reset, to the top of the first row. The following set
                    // reads just this value, so the gray divider fills the gap between the two
                    // rows, inset on both sides.
                    rect.bottom = currentY + decoration.topHeight

                    rect.set(
                        horizontalInset,
                        rect.bottom + rowHeight,
                        w - horizontalInset,
                        rect.bottom + rowHeight + gap
                    )
                    canvas.drawRect(rect, grayPaint)

                    // rect.bottom is now the divider's bottom, so adding rowHeight gives the
                    // bottom edge of the second row, where the lower gradient begins.
                    decoration.drawDownGradient(
                        left = 0,
                        top = (rect.bottom + rowHeight).toInt(),
                        right = width,
                        canvas = canvas
                    )

                    // This must match the next block's start in drawContent, which is the end of
                    // the second row plus bottomHeight.
                    currentY = rect.bottom + rowHeight + decoration.bottomHeight
                }
            }

            override fun drawContent(width: Int, height: Int, canvas: Canvas, paint: Paint) {
                val rect = RectF()
                var currentTop = 0f

                repeat(2) {
                    // The header placeholder is 12% of the view width and is centred vertically in
                    // the header band. For example, a 1000-pixel view gets a 120-pixel bar.
                    rect.set(
                        horizontalInset,
                        currentTop + (blockHeight - lineHeight) / 2f,
                        horizontalInset + width * 0.12f,
                        currentTop + (blockHeight - lineHeight) / 2f + lineHeight
                    )
                    canvas.drawRect(rect, paint)

                    var top = currentTop + blockHeight + decoration.topHeight
                    repeat(2) {
                        // A square spot of circleSize, indented by startOffset plus padding and
                        // centred in the row.
                        rect.set(
                            startOffset + padding,
                            (top + (rowHeight - circleSize) / 2f),
                            startOffset + padding + circleSize,
                            top + (rowHeight - circleSize) / 2f + circleSize
                        )
                        canvas.drawRect(rect, paint)

                        // The text bar starts after the spot, two paddings and textOffset, and is
                        // 32% of the width, so 320 pixels on a 1000-pixel view.
                        rect.set(
                            startOffset + circleSize + 2 * padding + textOffset,
                            (top + (rowHeight - barHeight) / 2f),
                            startOffset + circleSize + 2 * padding + textOffset + width * 0.32f,
                            top + (rowHeight - barHeight) / 2f + barHeight
                        )
                        canvas.drawRect(rect, paint)

                        top += rowHeight + gap
                    }

                    // Removing the gap added after the last row leaves its bottom edge, which
                    // keeps this in step with drawOverlay's next currentY.
                    currentTop = top - gap + decoration.bottomHeight
                }
            }
        }
    }
}
