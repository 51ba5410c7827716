/*
 * Draws a two-bar loading placeholder with a shimmer effect. The view hands its drawing, size
 * changes and visibility changes to a shimmer renderer built from a BarRenderer, whose bar sizes
 * are converted from sp and dp to pixels for the current display metrics.
 */
package com.belleto.mobile.app.overview.detailed

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.loading.ShimmerHost
import app.loading.ShimmerRenderer

class BalanceLoadingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : View(context, attrs, defStyle), ShimmerHost {

  override var cachedVisibilityChange: Int? = null

  /**
   * Total height is the sum of the three parts; at a density and font scale of 2, 48sp, 16dp and
   * 16sp become 96, 32 and 32 pixels, so 160 in all.
   */
  override val shimmerRenderer: ShimmerRenderer = createShimmerRenderer { _, displayMetrics ->
    val previewBarHeight = 48f
    val previewBarMargin = 16f
    val barHeightPx = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_SP,
      previewBarHeight,
      displayMetrics
    )
    val secondBarHeightPx = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_SP,
      previewBarMargin,
      displayMetrics
    )
    val gapPx = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      previewBarMargin,
      displayMetrics
    )
    BarRenderer(barHeightPx + gapPx + secondBarHeightPx, barHeightPx, gapPx, secondBarHeightPx, this)
  }

  override fun onDraw(canvas: Canvas) {
    shimmerRenderer.drawWithShimmer(canvas) { super.onDraw(canvas) }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // The mask depends on the view size, so it is rebuilt on every size change.
    shimmerRenderer.rebuildMask(w, h)
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    super<ShimmerHost>.onShimmerVisibilityChanged(changedView, visibility)
  }
}
