/*
 * Paints a moving gray shimmer under a view's own drawing. A subclass draws placeholder shapes,
 * and rebuildMask turns them into a background-colored bitmap with those shapes cut out, so the
 * gradient shows only through the shapes. An endless animator slides a base–highlight–base
 * gradient across the view, replacing the shader and invalidating on each frame. rebuildMask must
 * run with the view's size before any mask appears. Visibility changes and setShimmering start or
 * cancel the animator.
 */
package app.loading

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.view.View
import android.view.animation.LinearInterpolator

abstract class ShimmerRenderer(
    val view: View,
    val backgroundColor: Int = Color.WHITE,
    highlightAlpha: Int = 50,
    baseAlpha: Int = 12,
    private var shimmering: Boolean = true
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Background-colored bitmap with transparent holes where drawContent drew. It is null until
     * rebuildMask succeeds, and null again after a non-positive size or a failed rebuild.
     */
    var maskBitmap: Bitmap? = null

    /**
     * Translucent grays: by default the base alpha is 12 and the highlight alpha 50, out of 255.
     */
    private val highlightColor = grayWithAlpha(highlightAlpha)
    private val baseColor = grayWithAlpha(baseAlpha)
    private val maskPaint = Paint()
    private val rectPaint = Paint().apply {
        isAntiAlias = true
    }
    /**
     * The gradient stops at 0, 0.5 and 1 put the highlight in the middle of the band and fade it
     * out toward both edges.
     */
    private val gradientColors = intArrayOf(baseColor, highlightColor, baseColor)

    /**
     * The value runs from -1 to 2 every 1.5 s, forever. It times view width gives the gradient's
     * left edge, so the band starts fully left of the view and ends fully right of it, and it
     * crosses the view during the middle third.
     */
    private val animator = ValueAnimator.ofFloat(-1f, 2f).apply {
        duration = 1500
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(this@ShimmerRenderer)
    }

    /**
     * When not shimmering, only the view's own drawing runs. superOnDraw always comes last, so
     * real content sits on top of the shimmer.
     */
    fun drawWithShimmer(canvas: Canvas, superOnDraw: () -> Unit) {
        if (shimmering) {
            canvas.drawColor(baseColor)
            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), rectPaint)
            maskBitmap?.let {
                canvas.drawBitmap(it, 0f, 0f, maskPaint)
            }
        }
        superOnDraw()
    }

    fun rebuildMask(width: Int, height: Int) {
        // Places the gradient at -width..0, the animator's starting position. With CLAMP, the
        // whole view then shows just the base color until the next frame.
        rectPaint.shader = LinearGradient(
            -width.toFloat(),
            0.0f,
            -width + width.toFloat(),
            0.0f,
            gradientColors,
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )

        // A zero or negative size drops the mask and stops the animation. Bitmap.createBitmap
        // would reject these sizes.
        if (height <= 0 || width <= 0) {
            maskBitmap?.recycle()
            maskBitmap = null
            animator.cancel()
            return
        }

        // Frees the old mask before the new one is built, so a failed rebuild leaves no mask.
        maskBitmap?.recycle()
        maskBitmap = null

        // Any Exception while building the mask is swallowed, leaving maskBitmap null.
        // drawWithShimmer then shows the gradient over the whole view.
        try {
            val maskBitmap = Bitmap
                .createBitmap(width, height, Bitmap.Config.ARGB_8888)
                .also { bitmap ->
                    val maskCanvas = Canvas(bitmap)
                    maskCanvas.drawColor(backgroundColor)
                    // drawOverlay draws onto the background before the shapes are cut, so overlay
                    // pixels inside shapes are cut out as well.
                    drawOverlay(width, height, maskCanvas)
                    // A separate alpha-only bitmap, shadowing the outer name, receives the shapes.
                    // Opaque black makes every shape pixel fully opaque.
                    val maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
                    val shapePaint = Paint()
                    shapePaint.isAntiAlias = true
                    shapePaint.color = Color.argb(255, 0, 0, 0)

                    val canvas = Canvas(maskBitmap)
                    drawContent(width, height, canvas, shapePaint)
                    val xfermodePaint = Paint()
                    // With XOR, where a shape is opaque and the opaque background lies under it,
                    // the result is transparent. Elsewhere the background stays, which punches the
                    // holes.
                    xfermodePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
                    maskCanvas.drawBitmap(maskBitmap, 0f, 0f, xfermodePaint)
                }

            this.maskBitmap = maskBitmap
        } catch (ignore: Exception) {
        }
    }

    /**
     * Subclasses draw the placeholder shapes into the width×height canvas using the supplied
     * opaque paint.
     */
    protected abstract fun drawContent(width: Int, height: Int, canvas: Canvas, paint: Paint)

    /**
     * Optional extra drawing onto the mask's background; it does nothing by default.
     */
    protected open fun drawOverlay(width: Int, height: Int, canvas: Canvas) {}

    fun onVisibilityChanged(visibility: Int) {
        when (visibility) {
            // The animation starts only while shimmering. Visibility values other than these three
            // are ignored.
            View.VISIBLE -> if (shimmering) animator.start()
            View.INVISIBLE, View.GONE -> animator.cancel()
        }
    }

    fun setShimmering(shimmering: Boolean) {
        this.shimmering = shimmering
        // Re-applies the view's current visibility so the new flag takes effect at once.
        onVisibilityChanged(view.visibility)
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // A detached view stops its own animation, so frames never invalidate a view that is off
        // screen.
        if (!view.isAttachedToWindow) {
            animator.cancel()
        } else {
            val value = valueAnimator.animatedValue as Float
            val width = view.width.toFloat()
            // With width 300 and value 0.5, the gradient spans 150..450, putting the highlight at
            // x = 300, the view's right edge.
            rectPaint.shader = LinearGradient(
                width * value,
                0.0f,
                width * value + width,
                0.0f,
                gradientColors,
                floatArrayOf(0f, 0.5f, 1f),
                Shader.TileMode.CLAMP
            )
            view.invalidate()
        }
    }
}
