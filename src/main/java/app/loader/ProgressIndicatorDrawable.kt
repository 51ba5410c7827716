/*
 * Draws a circular progress indicator over a fixed track circle, moving between loading, success
 * and failure looks. The public calls showLoading, showSuccess, fail and reset each cancel all
 * three animators and set the state. They then either start the animator for that state or redraw
 * at once. The animators' update listeners write the shared arc angles, line segments and paint
 * alphas, and draw only reads them, picking layers by state. The success and failure end listeners
 * move to the settled SUCCESS or FAILURE state, and onBoundsChange must run before anything is
 * drawn, since it fixes the inset circle and the tick and cross geometry.
 */
package app.loader

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import app.loading.AnimatorEndListener
import app.loading.Colors
import app.loading.Dimens
import app.loading.linearInterpolator
import com.belleto.mobile.core.ui.widget.LoadingState
import androidx.core.content.ContextCompat
import kotlin.math.max
import kotlin.math.min

class ProgressIndicatorDrawable(context: Context) : Drawable(), Animatable {
    /**
     * Stroke width in pixels, used by every paint and to inset the circle so the stroke is not
     * clipped at the edges.
     */
    private val strokeWidth: Float = context.resources.getDimension(Dimens.DIMEN_AWAITING_STROKE_WIDTH)

    /**
     * Drawing bounds inset by half a stroke plus half a pixel; null until the first
     * onBoundsChange, and draw does nothing while it is null.
     */
    private var bounds: RectF? = null

    private val trackPaint = createPaint().apply {
        color = ContextCompat.getColor(context, Colors.COLOR_AWAITING_TRACK)
    }

    private val arcPaint = createPaint().apply {
        color = ContextCompat.getColor(context, Colors.COLOR_AWAITING_ARC)
    }

    /**
     * Same color as checkPaint, but kept separate because updateSuccessFrame changes only the
     * check mark's stroke width during the sway.
     */
    private val successArcPaint = createPaint().apply {
        color = ContextCompat.getColor(context, Colors.COLOR_MDS_ANIMATIONS)
    }

    private val checkPaint = createPaint().apply {
        color = ContextCompat.getColor(context, Colors.COLOR_MDS_ANIMATIONS)
    }

    private val failurePaint = createPaint().apply {
        color = ContextCompat.getColor(context, Colors.COLOR_MDS_ERROR)
    }

    private var state = LoadingState.STOPPED

    /**
     * Angles in degrees for the loading arc; arcLength is the sweep actually drawn, and the
     * success frames reuse arcStart and arcEnd as the place where the loading arc collapses.
     */
    private var arcStart: Float = 0f
    private var arcLength: Float = SWEEP_ANGLE_MIN
    private var arcEnd: Float = SWEEP_ANGLE_MIN

    /**
     * True during the first half of each loading cycle; updateLoadingFrame flips it when the
     * fraction crosses 0.5.
     */
    private var reversing: Boolean = true

    /**
     * One 1400 ms loading cycle per repeat, fraction 0 to 1, looping until cancelled.
     */
    private val loadingAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = linearInterpolator
        duration = 1400L
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { updateLoadingFrame(it) }
    }

    private val accelerator = AccelerateInterpolator()

    private val decelerator = AccelerateDecelerateInterpolator()

    private var tickLeft = LineSegment()

    private var tickRight = LineSegment()

    /**
     * Runs 0 to 2 over 1200 ms: values up to 1 (the first 600 ms) drive the arc collapse, success
     * circle and check mark, and values from 1 to 2 drive only the check mark sway.
     */
    private val successAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 2f).apply {
        interpolator = linearInterpolator
        duration = 1200L
        addUpdateListener { updateSuccessFrame(it) }
        // The settled SUCCESS state no longer draws the loading arc, and the arc paint's alpha,
        // faded to 0 during the run, is restored here.
        addListener(AnimatorEndListener {
            state = LoadingState.SUCCESS
            arcPaint.alpha = 255
            invalidateSelf()
        })
    }

    /**
     * True when success was shown without animation, so onBoundsChange keeps the check mark fully
     * drawn after setting new tick points.
     */
    private var checkMarkShown = false

    private var sweepOffset = 0f

    /**
     * -1 means the sweep has not yet captured the loading arc; showSuccess resets it so the first
     * success frame captures the current arc.
     */
    private var sweepAnchor = -1f

    private var successArcStart = -1f

    private var successArcSweep = 0f

    /**
     * Becomes true once the loading arc has shrunk to zero length, after which the success frames
     * stop moving it.
     */
    private var isSweeping: Boolean = false

    private val crossLeft = LineSegment()

    private val crossRight = LineSegment()

    /**
     * A 50 ms fade-in of the failure circle and cross.
     */
    private val failureAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = linearInterpolator
        duration = 50
        addUpdateListener { updateFailureFrame(it) }
        addListener(AnimatorEndListener {
            state = LoadingState.FAILURE
            failurePaint.alpha = 255
            invalidateSelf()

            // endAction is called once and cleared, so a later animated fail must supply its own.
            endAction?.invoke()
            endAction = null
        })
    }

    /**
     * Callback given to an animated fail, kept until the failure run ends.
     */
    private var endAction: (() -> Unit)? = null

    /**
     * Layers go track, loading arc, success arc with check mark, then failure circle and cross, so
     * later layers cover earlier ones.
     */
    override fun draw(canvas: Canvas) {
        val bounds = this.bounds ?: return

        val state = this.state

        // TRACK CIRCLE
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint)

        // LOADING ARC
        if (state == LoadingState.LOADING || state == LoadingState.LOADING_TO_SUCCESS || state == LoadingState.LOADING_TO_FAILURE) {
            // Also drawn in both transition states; the success frames shrink it and the failure
            // frames set its length to 0.
            canvas.drawArc(bounds, arcStart, arcLength, false, arcPaint)
        }

        // SUCCESS ARC AND CHECK MARK
        if (state == LoadingState.LOADING_TO_SUCCESS || state == LoadingState.SUCCESS) {
            canvas.drawArc(bounds, successArcStart, successArcSweep, false, successArcPaint)

            // Each tick half is drawn from its start to its current point, and only while isMoving
            // is true.
            if (tickLeft.isMoving) {
                canvas.drawLine(tickLeft.start.x, tickLeft.start.y, tickLeft.current.x, tickLeft.current.y, checkPaint)
            }

            if (tickRight.isMoving) {
                canvas.drawLine(tickRight.start.x, tickRight.start.y, tickRight.current.x, tickRight.current.y, checkPaint)
            }
        }

        // FAILURE CROSS
        if (state == LoadingState.LOADING_TO_FAILURE || state == LoadingState.FAILURE) {
            // failure circle
            canvas.drawArc(bounds, 0f, 360f, false, failurePaint)

            // cross
            canvas.drawLine(crossLeft.start.x, crossLeft.start.y, crossLeft.current.x, crossLeft.current.y, failurePaint)
            canvas.drawLine(crossRight.start.x, crossRight.start.y, crossRight.current.x, crossRight.current.y, failurePaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        trackPaint.alpha = alpha
        arcPaint.alpha = alpha
        successArcPaint.alpha = alpha
        checkPaint.alpha = alpha
        failurePaint.alpha = alpha
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Reports running for every state except STOPPED, including the settled SUCCESS and FAILURE.
     */
    override fun isRunning(): Boolean = state != LoadingState.STOPPED

    override fun setColorFilter(colorFilter: ColorFilter?) {
        trackPaint.colorFilter = colorFilter
        arcPaint.colorFilter = colorFilter
        successArcPaint.colorFilter = colorFilter
        checkPaint.colorFilter = colorFilter
        failurePaint.colorFilter = colorFilter
    }

    /**
     * Starts the animator for a transition state; STOPPED, SUCCESS and FAILURE have no animator,
     * so nothing happens.
     */
    override fun start() {
        when (state) {
            LoadingState.LOADING -> loadingAnimator.start()
            LoadingState.LOADING_TO_SUCCESS -> successAnimator.start()
            LoadingState.LOADING_TO_FAILURE -> failureAnimator.start()
            else -> {
                // no-op
            }
        }
    }

    /**
     * Cancels the animators but leaves the state and angles as they were, so draw keeps showing
     * the last frame.
     */
    override fun stop() {
        loadingAnimator.cancel()
        successAnimator.cancel()
        failureAnimator.cancel()
    }

    private fun createPaint(): Paint {
        return Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@ProgressIndicatorDrawable.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }
    }

    private fun updateFailureFrame(value: ValueAnimator) {
        val progress = value.animatedValue as Float

        // Fades failurePaint from alpha 127 to 255 over the first quarter of the run, then holds;
        // a progress of 0.1 gives 0.2 + 0.5 = 0.7, alpha 178.
        val alphaProgress = min(0.5f, progress * 2) + 0.5f
        failurePaint.alpha = (alphaProgress * 255).toInt()

        // A zero sweep hides the loading arc, which LOADING_TO_FAILURE still draws.
        if (arcLength != 0f) {
            arcLength = 0f
        }

        invalidateSelf()
    }

    /**
     * The two halves of a cycle join up: the first half ends at start 180 and end 120 (480
     * wrapped). The second half starts there and ends at start 0 and end 30, which is where the
     * first half begins.
     */
    private fun updateLoadingFrame(value: ValueAnimator) {
        val animatedFraction = value.animatedValue as Float

        if (animatedFraction >= 0.5f && reversing) {
            reversing = false
        } else if (animatedFraction < 0.5f && !reversing) {
            reversing = true
        }

        // First half: the start moves 180 degrees while the end moves 450, so the arc grows. At a
        // fraction of 0.25 the start is 90 and the end is 90 + 30 + 135 = 255, a 165 degree arc.
        if (reversing) {
            val gapProgress = animatedFraction * 2
            arcStart = 180f * gapProgress

            arcEnd = arcStart + SWEEP_ANGLE_MIN + 270f * gapProgress

            if (arcEnd >= 360f) {
                arcEnd -= 360f
            }

        } else {
            // Second half: the end moves 270 degrees while the start moves 540, so the arc shrinks
            // back. At 0.75 the end is 255 and the start is 450, wrapped to 90.
            val gapProgress = 2 * (animatedFraction - 0.5f)
            arcEnd = 120f + 270f * gapProgress
            if (arcEnd >= 360f) arcEnd -= 360f

            arcStart = 180f + 540f * gapProgress

            // The start can reach 720 at the very end of the half, so it is wrapped by one or two
            // turns to stay within 0 to 360.
            if (arcStart >= 360f) {
                if (arcStart < 720f) {
                    arcStart -= 360f
                } else {
                    arcStart -= 720f
                }
            }

        }

        // Clockwise length from start to end, measured across 0 degrees when the arc wraps and
        // held between 30 and 300. Near a fraction of 0.5, start 180 and end 120 give 360 - 180 +
        // 120 = 300.
        arcLength = max(SWEEP_ANGLE_MIN, min(300f, if (arcStart > arcEnd) 360f - arcStart + arcEnd else arcEnd - arcStart))

        invalidateSelf()
    }

    private fun updateSuccessFrame(value: ValueAnimator) {
        val interpolatedAnimatedFraction = value.animatedValue as Float

        // Capped at 1, so once the value passes 1 every part but the sway holds its finished look.
        val animatedFraction = min(1f, interpolatedAnimatedFraction)

        if (!isSweeping) {
            // The first frame stores where the loading arc starts and how long it is, measured
            // across 0 degrees when it wraps.
            if (sweepAnchor == -1f) {
                sweepAnchor = arcStart
                sweepOffset = if (arcStart > arcEnd) 360f - arcStart + arcEnd else arcEnd - arcStart
            }

            // The start reaches the fixed end at a value of 1/3 (200 ms in), and the fade reaches
            // 0 slightly earlier, at 1/3.5. Example: anchor 90 and arc 165 up to end 255, value
            // 1/6: start 172.5, length 82.5, alpha 106.
            val sweep = min(1f, animatedFraction * 3)
            val fade = min(1f, animatedFraction * 3.5f)

            arcStart = sweepAnchor + sweepOffset * sweep
            if (arcStart >= 360f) {
                arcStart -= 360f
            }

            // A lower bound of 0 rather than 30 lets the arc collapse fully.
            arcLength =
                max(0f, min(300f, if (arcStart > arcEnd) 360f - arcStart + arcEnd else arcEnd - arcStart))
            arcPaint.alpha = max(0, min(255, ((1f - fade) * 255).toInt()))

            // Only an exact zero ends the sweep phase; until then each frame recomputes arcStart
            // from the anchor.
            if (arcLength == 0f) {
                // sweep complete
                isSweeping = true
            }
        }

        // The success circle begins where the loading arc ended and fills 360 degrees by a value
        // of 1, while its start turns 135 degrees.
        successArcStart = arcEnd + animatedFraction * 135f
        successArcSweep = animatedFraction * 360f

        // checkmark
        val tickProgress = 0.7f

        // The check mark begins at 0.7, and the remaining 0.3 is remapped to 0 to 1 and
        // accelerated. The left half takes the first half of that range and the right half the
        // second. At 0.85 the remapped 0.5 accelerates to 0.25, so the left half is at 0.5 and the
        // right is at 0.
        if (animatedFraction >= tickProgress) {
            val tickAnimatedFraction =
                max(0f, min(1f, accelerator.getInterpolation((animatedFraction - tickProgress) / (1f - tickProgress))))

            val leftTickProgress = max(0f, min(1f, tickAnimatedFraction * 2))
            tickLeft.setProgress(leftTickProgress)

            if (leftTickProgress == 1f) {
                val rightTickProgress = max(0f, min(1f, (tickAnimatedFraction - 0.5f) * 2))
                tickRight.setProgress(rightTickProgress)
            } else {
                tickRight.setProgress(0f)
            }
        }

        // Sway check mark
        val swayFraction = 0.2f

        // Values 1 to 2 drive the sway: the first and last 20 percent hold at 0, and the middle 60
        // percent maps to 0 to 1 through an ease-in-out curve.
        val swayLoopFraction = min(1f, max(0f, interpolatedAnimatedFraction - 1))
        val expandAnimatedFraction = decelerator.getInterpolation(
            when {
                swayLoopFraction < swayFraction -> 0f
                swayLoopFraction > 1f - swayFraction -> 0f
                else -> (swayLoopFraction - swayFraction) / (1f - swayFraction * 2)
            }
        )

        // The width rises and falls like a tent. At 0.5 it peaks at 1.375 times the stroke width,
        // and it is back to normal at 0 and 1.
        val newStrokeWidth = if (expandAnimatedFraction < 0.5f) {
            strokeWidth + strokeWidth * 0.75f * expandAnimatedFraction
        } else {
            strokeWidth + strokeWidth * 0.75f * (1f - expandAnimatedFraction)
        }

        checkPaint.strokeWidth = newStrokeWidth

        invalidateSelf()
    }

    /**
     * Leaves only the track, since STOPPED draws no other layer.
     */
    fun reset() {
        loadingAnimator.cancel()
        successAnimator.cancel()
        failureAnimator.cancel()

        state = LoadingState.STOPPED
        invalidateSelf()
    }

    fun fail(animate: Boolean, endAction: () -> Unit) {
        loadingAnimator.cancel()
        successAnimator.cancel()
        failureAnimator.cancel()

        // When animated, endAction runs from the failure animator's end listener. Otherwise the
        // failure look shows at once and endAction runs before fail returns.
        if (animate) {
            state = LoadingState.LOADING_TO_FAILURE
            this.endAction = endAction
            start()
        } else {
            state = LoadingState.FAILURE
            invalidateSelf()

            endAction()
        }
    }

    fun showLoading() {
        loadingAnimator.cancel()
        successAnimator.cancel()
        failureAnimator.cancel()

        state = LoadingState.LOADING
        start()
    }

    fun showSuccess(animate: Boolean) {
        loadingAnimator.cancel()
        successAnimator.cancel()
        failureAnimator.cancel()

        // Read by onBoundsChange to keep a fully drawn check mark if the bounds change later.
        checkMarkShown = !animate

        if (animate) {
            state = LoadingState.LOADING_TO_SUCCESS
            // Resets the sweep phase so the first success frame captures the current loading arc
            // afresh.
            isSweeping = false
            sweepAnchor = -1f
            tickLeft.setProgress(0f)
            tickRight.setProgress(0f)
            start()
        } else {
            state = LoadingState.SUCCESS
            // fill the drawable, no animation required
            tickLeft.setProgress(1f)
            tickRight.setProgress(1f)
            // The non-animated look is a full circle starting at 0 with both tick halves complete.
            successArcStart = 0f
            successArcSweep = 360f
            invalidateSelf()
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Half a stroke plus half a pixel inside each edge keeps the round-capped stroke within
        // the bounds.
        val boundsCopy = RectF().apply {
            left = bounds.left + strokeWidth / 2 + 0.5f
            right = bounds.right - strokeWidth / 2 - 0.5f
            top = bounds.top + strokeWidth / 2 + 0.5f
            bottom = bounds.bottom - strokeWidth / 2 - 0.5f
        }

        val w = boundsCopy.width()
        val h = boundsCopy.height()

        // Tick position recalculation
        val tickStartX = boundsCopy.left + w * 0.33f
        val tickStartY = boundsCopy.top + h * 0.5f
        val tickMidX = boundsCopy.left + w * 0.48f
        val tickMidY = boundsCopy.top + h * 0.65f
        val tickEndX = boundsCopy.left + w * 0.68f
        val tickEndY = boundsCopy.top + h * 0.4f

        // The two tick halves share the middle point, so the right half continues where the left
        // ends.
        tickLeft.setPoints(tickStartX, tickStartY, tickMidX, tickMidY)
        tickRight.setPoints(tickMidX, tickMidY, tickEndX, tickEndY)
        if (checkMarkShown) {
            tickLeft.setProgress(1f)
            tickRight.setProgress(1f)
        }

        // Cross position recalculation
        val l = boundsCopy.left
        val t = boundsCopy.top
        val w2 = boundsCopy.width()
        val h2 = boundsCopy.height()

        // Both cross strokes span 37 to 67 percent across and down, one diagonal each way.
        val crossNearX = l + w2 * 0.37f
        val crossNearY = t + h2 * 0.37f
        val crossFarX = l + w2 * 0.67f
        val crossFarY = t + h2 * 0.67f

        crossLeft.setPoints(crossNearX, crossNearY, crossFarX, crossFarY)
        // Set to full progress, since the failure frames fade the cross in rather than extend it.
        crossLeft.setProgress(1f)

        crossRight.setPoints(crossNearX, crossFarY, crossFarX, crossNearY)
        crossRight.setProgress(1f)

        this.bounds = boundsCopy
    }

    companion object {
        /**
         * Smallest loading sweep in degrees, and the arc's length at the start of each loading
         * cycle.
         */
        private val SWEEP_ANGLE_MIN = 30f
    }
}
