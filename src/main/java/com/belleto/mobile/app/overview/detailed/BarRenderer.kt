/*
 * Draws two stacked bars, each centred horizontally: the upper one is 45% and the lower one 33% of
 * the width. The top of the pair sits at 67% of the vertical space left after the total bar
 * height.
 */
package com.belleto.mobile.app.overview.detailed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import app.loading.ShimmerRenderer

internal class BarRenderer(
  private val totalHeight: Float,
  private val firstBarHeight: Float,
  private val gap: Float,
  private val secondBarHeight: Float,
  view: View
) : ShimmerRenderer(view) {

  override fun drawContent(width: Int, height: Int, canvas: Canvas, itemPaint: Paint) {

    val barWidth = width.toFloat()
    val barWidthPartLeft = barWidth * 0.45F
    val barWidthPartRight = barWidth * 0.33F
    val barWidthStartX = (barWidth - barWidthPartLeft) / 2F
    val barWidthStartY = (barWidth - barWidthPartRight) / 2F
    // Example: width 1000, height 400 and total 160 leave 240 spare and put the top at 160.8; the
    // first bar spans x 275 to 725, the second 335 to 665. A total above the height makes the top
    // negative.
    val barHeightStartX = height - totalHeight
    val barStart = barHeightStartX * 0.67F

    val rect = RectF(
      barWidthStartX,
      barStart,
      barWidthStartX + barWidthPartLeft,
      barStart + firstBarHeight
    )

    canvas.drawRect(rect, itemPaint)

    val y = rect.bottom + gap
    rect.set(barWidthStartY, y, barWidthStartY + barWidthPartRight, y + secondBarHeight)

    canvas.drawRect(rect, itemPaint)
  }
}
