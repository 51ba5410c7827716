/*
 * Draws separators across a given left, top and right on a canvas. In init it picks a gradient
 * style or a flat inset line, depending on whether a dimension resource is zero, and stores one
 * drawer lambda for each public draw method. Callers never branch on the style: each draw call
 * just forwards to its stored drawer.
 */
package app.loading

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

class SeparatorDecoration(resources: Resources, inset: Float, separatorPaint: Paint) {
    /**
     * Pixel height of the strip drawUpGradient paints in gradient mode (1dp); 0 in plain mode,
     * where drawUpGradient draws nothing.
     */
    val topHeight: Float
    /**
     * Pixel height drawDownGradient paints: 3dp of gradient or a 1dp line, for example 6px or 2px
     * at density 2.
     */
    val bottomHeight: Float
    private val upGradient: (Int, Int, Int, Canvas) -> Unit
    private val downGradient: (Int, Int, Int, Canvas) -> Unit

    init {
        // A zero gradient height selects a plain separator line instead of gradients
        val useGradient = resources.getDimensionPixelSize(R.dimen.ArticleSeparatorGradientHeight) != 0
        if (useGradient) {
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    ResourcesCompat.getColor(resources, R.color.ArticleSeparatorGradientStart, null),
                    ResourcesCompat.getColor(resources, R.color.ArticleSeparatorGradientEnd, null)
                )
            )
            val displayMetrics = resources.displayMetrics
            this.topHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, displayMetrics)
            this.bottomHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3F, displayMetrics)
            // Both drawers share one GradientDrawable, so each one sets bounds and orientation on
            // every call instead of relying on what the other left.
            this.downGradient = UpGradientDrawer(gradientDrawable, this)
            this.upGradient = DownGradientDrawer(gradientDrawable, this)
        } else {
            // One RectF is reused for every draw, so no rectangle is allocated per frame.
            val rectF = RectF()
            val rectHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1F, resources.displayMetrics)
            this.topHeight = 0F
            this.bottomHeight = rectHeight
            // In plain mode drawUpGradient is a no-op and drawDownGradient draws the inset line.
            this.downGradient = EmptyDrawer
            this.upGradient = RectDrawer(rectF, inset, rectHeight, separatorPaint)
        }
    }


    fun drawDownGradient(left: Int, top: Int, right: Int, canvas: Canvas) {
        upGradient.invoke(left, top, right, canvas)
    }

    fun drawUpGradient(left: Int, top: Int, right: Int, canvas: Canvas) {
        downGradient.invoke(left, top, right, canvas)
    }


    private class UpGradientDrawer(
        private val drawable: GradientDrawable,
        private val decoration: SeparatorDecoration
    ) : (Int, Int, Int, Canvas) -> Unit {
        override fun invoke(left: Int, top: Int, right: Int, canvas: Canvas) {
            drawable.setBounds(left, top, right, (top + decoration.topHeight).toInt())
            drawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
            drawable.draw(canvas)
        }
    }

    private class DownGradientDrawer(
        private val drawable: GradientDrawable,
        private val decoration: SeparatorDecoration
    ) : (Int, Int, Int, Canvas) -> Unit {
        override fun invoke(left: Int, top: Int, right: Int, canvas: Canvas) {
            // At density 2 with top 100, bottomHeight 6 gives bounds 100..106; toInt truncates any
            // fractional height.
            drawable.setBounds(left, top, right, (top + decoration.bottomHeight).toInt())
            drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
            drawable.draw(canvas)
        }
    }

    private class RectDrawer(
        private val rect: RectF,
        private val inset: Float,
        private val height: Float,
        private val paint: Paint
    ) : (Int, Int, Int, Canvas) -> Unit {
        override fun invoke(left: Int, top: Int, right: Int, canvas: Canvas) {
            // Both ends are shortened by inset: left 0, right 500 and inset 16 give x from 16 to
            // 484.
            rect.set(left + inset, top.toFloat(), right - inset, top + height)
            canvas.drawRect(rect, paint)
        }
    }

    private object EmptyDrawer : (Int, Int, Int, Canvas) -> Unit {
        override fun invoke(left: Int, top: Int, right: Int, canvas: Canvas) {}
    }
}
