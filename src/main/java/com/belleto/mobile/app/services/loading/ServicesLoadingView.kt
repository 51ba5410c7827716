/*
 * Draws a shimmering skeleton of service rows while content loads. The renderer built by
 * createShimmerRenderer paints two aligned layers. drawOverlay lays down white blocks, gray inset
 * lines and separator gradients, and drawContent draws placeholder bars in itemPaint. Both layers
 * repeat the same row height down the view until its height is covered. The view forwards drawing,
 * size changes and visibility changes to the ShimmerHost renderer.
 */
package com.belleto.mobile.app.services.loading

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
import app.services.ChangeEvent
import app.services.DimenIds
import theme.ThemeResolver

internal class ServicesLoadingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ShimmerHost {

  /**
   * This is required by ShimmerHost; nothing in this class reads or writes it directly.
   */
  override var cachedVisibilityChange: Int? = null

  /**
   * Dimensions are converted once, when the renderer is built, from the resources and metrics it
   * is handed.
   */
  override val shimmerRenderer: ShimmerRenderer = createShimmerRenderer { resources, metrics ->
    object : ShimmerRenderer(
      view = this@ServicesLoadingView,
      backgroundColor = ThemeResolver.resolveColor(context, ChangeEvent.baseColor),
    ) {
      private val whitePaint = Paint().apply { color = Color.WHITE }
      private val grayPaint = Paint().apply { color = grayWithAlpha(40) }
      private val sidePadding = resources.getDimensionPixelSize(DimenIds.sidePadding).toFloat()
      private val separator = SeparatorDecoration(
        resources = resources,
        inset = sidePadding,
        separatorPaint = grayPaint
      )

      // dp values scale with density, so at density 2, 16dp becomes 32px. The sp values below also
      // follow the font scale.
      private val startX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics)
      private val topPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, metrics)
      private val startY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, metrics)
      private val itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, metrics)
      private val lineHeight = resources.getDimensionPixelSize(DimenIds.lineHeight).toFloat()
      private val spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics)
      private val barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, metrics)

      override fun drawOverlay(width: Int, height: Int, canvas: Canvas) {
        val widthF = width.toFloat()

        val rect = RectF()

        var offsetY = 0f
        // do-while draws at least one row even when the height is 0.
        do {
          // This local startY shadows the 18dp field that drawContent uses.
          val startY = topPadding + offsetY
          val rowTop = separator.topHeight + startY
          rect.set(0f, rowTop, widthF, rowTop + lineHeight)
          canvas.drawRect(rect, whitePaint)

          repeat(3) {
            // The three repeats stack four white blocks. With rowTop 100, lineHeight 48 and
            // spacing 2, they span 100–148, 150–198, 200–248 and 250–298.
            rect.set(0f, rect.bottom + spacing, widthF, rect.bottom + spacing + lineHeight)
            canvas.drawRect(rect, whitePaint)
          }

          separator.drawUpGradient(0, startY.toInt(), width, canvas)

          // Resetting bottom to the first block's top makes each gray line fill a gap: 148–150,
          // 198–200, 248–250, inset by sidePadding.
          rect.bottom = startY + separator.topHeight
          repeat(3) {
            rect.set(sidePadding, rect.bottom + lineHeight, widthF - sidePadding, rect.bottom + lineHeight + spacing)
            canvas.drawRect(rect, grayPaint)
          }

          // This gives the end of the fourth white block, 298 in the example.
          val bottom = rect.bottom + lineHeight
          separator.drawDownGradient(0, bottom.toInt(), width, canvas)

          offsetY = bottom + separator.bottomHeight
        } while (offsetY < height)
      }

      override fun drawContent(width: Int, height: Int, canvas: Canvas, itemPaint: Paint) {
        val rect = RectF()

        var offsetY = 0f
        do {
          rect.set(startX, offsetY + startY, startX + (width.toFloat() * .18f), offsetY + startY + itemHeight)
          canvas.drawRect(rect, itemPaint)

          // This starts at the overlay's rowTop, so the bars sit on the white blocks.
          var offsetY2 = offsetY + topPadding + separator.topHeight

          repeat(4) {
            val x = startX
            // Each bar is centred in its block. With lineHeight 48 and barHeight 32, it starts 8px
            // down.
            val y = offsetY2 + ((lineHeight - barHeight) / 2f)

            rect.set(x, y, x + (width * .32f), y + barHeight)
            canvas.drawRect(rect, itemPaint)

            offsetY2 += lineHeight + spacing
          }

          // After four steps, offsetY2 is one spacing past the last block. Subtracting that
          // spacing makes the next row start where drawOverlay's next row starts.
          val shimmerOffset = offsetY2 + separator.bottomHeight - spacing
          offsetY = shimmerOffset
        } while (offsetY < height)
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
    // The mask is rebuilt at every new size so the shimmer matches the view.
    shimmerRenderer.rebuildMask(w, h)
  }

  override fun onVisibilityChanged(
    changedView: View,
    visibility: Int
  ) {
    super.onVisibilityChanged(changedView, visibility)
    // The visibility change is forwarded after super, through ShimmerHost's handler.
    onShimmerVisibilityChanged(changedView, visibility)
  }
}
