/*
 * Paints the placeholder shapes for the category list as a grid of two equal columns. Each row
 * holds a circle, a short bar beside it and a longer bar beneath that one.
 */
package com.belleto.mobile.app.overview.expenses

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import app.loading.ShimmerRenderer

internal class ExpenseCategoriesShimmerRenderer(
  private val rowHeight: Int,
  private val rect: RectF,
  private val circleSize: Float,
  private val circleGap: Float,
  private val circleTopOffset: Float,
  private val titleBarHeight: Float,
  private val barGap: Float,
  private val subtitleBarHeight: Float,
  view: View
) : ShimmerRenderer(view) {

  // Two columns, each with one to three rows of a circle followed by two bars
  override fun drawContent(w: Int, h: Int, canvas: Canvas, itemPaint: Paint) {
    val columns = 2
    // Rows are the whole rowHeights that fit, clamped to 1..3: with rowHeight 100, h 250 gives 2,
    // h 50 gives 1 and h 500 gives 3.
    val rows = (h / rowHeight).coerceAtLeast(1).coerceAtMost(3)

    var top = 0f
    val width = w / columns.toFloat()

    // With w 400 each column is 200 wide, so the lower bar is 100 and the upper bar 40.
    val barWidth = (width * 0.5f)
    val subBarWidth = (width * 0.2f)
    var left = 0f

    repeat(columns) {
      val r = left + circleSize

      // One shared RectF is rewritten for every bar; its left edge stays fixed within a column,
      // circleGap to the right of the circle.
      rect.left = r + circleGap

      repeat(rows) {
        canvas.drawOval(left, top + circleTopOffset, r, top + circleTopOffset + circleSize, itemPaint)

        rect.top = top + circleTopOffset
        rect.right = rect.left + subBarWidth
        rect.bottom = rect.top + titleBarHeight

        canvas.drawRect(rect, itemPaint)

        rect.top = rect.bottom + barGap
        rect.right = rect.left + barWidth
        rect.bottom = rect.top + subtitleBarHeight

        canvas.drawRect(rect, itemPaint)

        top += rowHeight.toFloat()
      }

      left += width

      top = 0f
    }
  }
}
