/*
 * Draws a loading placeholder for the expense category list, handing all painting to a shimmer
 * renderer built once from the view's resources and display metrics. onDraw wraps the normal View
 * drawing in that renderer, size changes rebuild its mask, and visibility changes go on to the
 * shimmer host handling.
 */
package com.belleto.mobile.app.overview.expenses

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.loading.ShimmerHost
import app.loading.ShimmerRenderer
import overview.Dimen

internal class ExpenseCategoriesListLoadingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ShimmerHost {

  override fun onDraw(canvas: Canvas) {
    shimmerRenderer.drawWithShimmer(canvas) { super.onDraw(canvas) }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Runs after super, so the mask is rebuilt for the width and height just applied.
    shimmerRenderer.rebuildMask(w, h)
  }

  override var cachedVisibilityChange: Int? = null

  override val shimmerRenderer: ShimmerRenderer = createRenderer { res, displayMetrics ->
    val rowHeight = res.getDimensionPixelSize(Dimen.expenseCategoryItemHeight)
    // Sizes become pixels here; the 8dp value is passed as the renderer's circleGap and the 4dp
    // value as its barGap.
    val circleSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, displayMetrics)
    val titleBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, displayMetrics)
    val barGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, displayMetrics)
    val subtitleBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, displayMetrics)
    val barMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, displayMetrics)

    @Suppress("LocalVariableName")
    val _rect = RectF()
    // circleTopOffset centers the circle in a row: a 100px row with a 64px circle gives (100 - 64)
    // / 2 = 18px above it.
    ExpenseCategoriesShimmerRenderer(
      rowHeight = rowHeight,
      rect = _rect,
      circleSize = circleSize,
      circleGap = barGap,
      circleTopOffset = (rowHeight - circleSize) / 2f,
      titleBarHeight = titleBarHeight,
      barGap = barMargin,
      subtitleBarHeight = subtitleBarHeight,
      view = this
    )
  }

  public override fun onVisibilityChanged(changedView: View, visibility: Int) {
    // View's implementation is named explicitly before the shimmer handling runs.
    super<View>.onVisibilityChanged(changedView, visibility)
    onShimmerVisibilityChanged(changedView, visibility)
  }
}
