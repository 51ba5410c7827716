/*
 * Draws a centred row of page dots, one per adapter item, over a horizontally paging RecyclerView
 * and highlights the current page. Every dot is first painted in the plain colour. The current and
 * the following dot are then repainted in the selected colour, with alphas that cross-fade by
 * scroll progress. The row sits below an optional anchor view, which is looked up by id and
 * cached, or else near the parent's bottom. Scroll progress comes from the first visible child's
 * decorated start and end, read through the horizontal OrientationHelper.
 */
package app.loader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.loading.R
import kotlin.math.abs

class PageIndicatorDecoration(
    context: Context,
    layoutManager: RecyclerView.LayoutManager,
    private val anchorViewId: Int? = null
) : RecyclerView.ItemDecoration() {

    private var anchorView: View? = null

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val verticalMargin: Int
    private val selectedColor: Int
    private val dotColor: Int

    private val dotSize: Float
    private val dotRadius: Float
    private val dotSpacing: Float
    private val dotStep: Float

    private val orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager)

    init {
        val res = context.resources
        verticalMargin = res.getDimensionPixelSize(R.dimen.space0_5)
        selectedColor = res.getColor(R.color.white_fixed)
        dotColor = res.getColor(R.color.page_indicator_dot)

        // Dots are 8dp wide with an equal gap, so at density 2 the dot size is 16 px, the radius 8
        // px and the step from one dot centre to the next 32 px.
        dotSize = res.displayMetrics.density * 8f
        dotRadius = dotSize / 2f
        dotSpacing = dotSize
        dotStep = dotSize + dotSpacing
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)

        val dotCount = checkNotNull(parent.adapter).itemCount
        if (dotCount <= 1) {
            return
        }

        val paint = paint
        val dotSize = dotSize
        val dotRadius = dotRadius
        val dotSpacing = dotSpacing
        val dotStep = dotStep

        // At density 2, three dots span 3 * 16 + 2 * 16 = 80 px, so on a 1080 px wide parent the
        // row starts at (1080 - 80) / 2 = 500.
        val totalLength = dotSize * dotCount + dotSpacing * (dotCount - 1).coerceAtLeast(0)

        val start = (parent.measuredWidth - totalLength) / 2f

        val anchorViewId = anchorViewId
        var anchorView = anchorView
        // A failed lookup leaves the cache null, so the search runs again on each draw until the
        // view is found.
        if (anchorViewId != null) {
            if (anchorView == null) {
                anchorView = parent.findViewById(anchorViewId)
                this.anchorView = anchorView
            }
        }
        // The dots are centred on this y: below the anchor plus the margin, or one margin and one
        // dot size above the parent's bottom.
        val progressAreaY = if (anchorView != null) {
            (anchorView.bottom + verticalMargin).toFloat()
        } else {
            (parent.measuredHeight - verticalMargin - dotSize.toInt()).toFloat()
        }
        val dotY = progressAreaY

        paint.color = dotColor

        @Suppress("CanBeVal")
        var x = start + dotRadius

        for (i in 0 until dotCount) {
            canvas.drawCircle(x, dotY, dotRadius, paint)
            x += dotStep
        }

        @Suppress("CanBeVal")
        var fadeOffset: Int

        // Throws unless the parent uses a LinearLayoutManager, which supplies
        // findFirstVisibleItemPosition.
        val layoutManager = parent.layoutManager
            ?: throw IllegalStateException("Page indicator can only be used with LinearLayoutManager")

        if (layoutManager !is LinearLayoutManager) throw IllegalStateException("Page indicator can only be used with LinearLayoutManager")

        var pos0 = layoutManager.findFirstVisibleItemPosition()
        if (pos0 == RecyclerView.NO_POSITION) {
            return
        }

        var pos1 = pos0 + 1

        var view = layoutManager.findViewByPosition(pos0)

        // The bounds come from the view's decorated end. For position 0 they run from 0 to 2 * end
        // - width. For other positions, half of the empty width is trimmed from both sides.
        var currentViewBounds = run {
            val start = orientationHelper.getDecoratedEnd(view!!)
            if (pos0 == 0) {
                IntRange(0, start - (parent.measuredWidth - start))
            } else {
                fadeOffset = (parent.measuredWidth - start) / 2
                IntRange(fadeOffset, start - fadeOffset)
            }
        }

        var offsetStart = orientationHelper.getDecoratedStart(view)
        if (abs(offsetStart) > currentViewBounds.last) {
            // current page is scrolled past its bounds, continue with the next one
            pos0 = pos1
            view = layoutManager.findViewByPosition(pos1)
            currentViewBounds = run {
                val start = orientationHelper.getDecoratedEnd(view!!)
                if (pos1 == 0) {
                    IntRange(0, start - (parent.measuredWidth - start))
                } else {
                    fadeOffset = (parent.measuredWidth - start) / 2
                    IntRange(fadeOffset, start - fadeOffset)
                }
            }
            offsetStart = orientationHelper.getDecoratedStart(view)
        }

        // the highlight is split between the current and the next dot by scroll progress
        val progress = abs((offsetStart - currentViewBounds.first).toFloat() /
                (-currentViewBounds.last - currentViewBounds.first))

        paint.color = selectedColor
        // On a 1080 px parent, page 0 scrolled by 270 px has end 810, bounds 0..540 and start
        // -270. Progress is then |-270 / -540| = 0.5, so both highlighted dots get alpha 127.
        paint.alpha = ((1 - progress) * 255).toInt()

        canvas.drawCircle(start + (pos0 * dotStep) + dotRadius, dotY, dotRadius, paint)

        paint.alpha = (progress * 255).toInt()

        canvas.drawCircle(start + ((pos0 + 1) * dotStep) + dotRadius, dotY, dotRadius, paint)
    }
}
