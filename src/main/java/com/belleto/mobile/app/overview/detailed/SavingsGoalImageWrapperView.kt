/*
 * Draws a filled circle behind the wrapped content and, when a progress value is set, a ring of
 * four quarter arcs around it. Each arc spans 80 degrees with a gap to the next, and the arcs fill
 * clockwise from the top as progress rises. setProgress stores the value and builds a list of
 * shapes, either at once if the view is already laid out, or after the next layout pass. onDraw
 * only replays that list. Building the shapes needs the measured size, which must be square.
 */
package com.belleto.mobile.app.overview.detailed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.loading.CanvasDecoration

/**
 * A wrapper for savings goal image view, drawing background progress arcs for [0-25], [26-50], [51-75], [76-100]
 */
class SavingsGoalImageWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Distance between the view edge and the background circle; the circle's radius is half the
     * width minus this value.
     */
    private val inset = resources.getDimension(overview.R.dimen.goal_image_wrapper_padding)
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = ContextCompat.getColor(context, overview.R.color.goalImageWrapperBackground)
    }

    /**
     * Used by both arc paints and by the arc bounds, which are inset by half of it so the whole
     * stroke stays inside the view.
     */
    private val strokeWidth = resources.getDimension(overview.R.dimen.goal_image_wrapper_stroke_width)
    private val progressPaint = createStrokePaint(overview.R.color.goalImageWrapperStrokeProgress)
    private val trackPaint = createStrokePaint(overview.R.color.goalImageWrapperStrokeTrack)

    /**
     * Null means only the background circle is built, with no track or progress arcs.
     */
    private var progress: Int? = null
    /**
     * Stays null until the first calculation, so nothing is drawn before setProgress has run on a
     * laid-out view.
     */
    private var shapes: List<CanvasDecoration>? = null

    private val currentFullDimensions: PointF
        get() = PointF(measuredWidth.toFloat(), measuredHeight.toFloat())

    init {
        // A FrameLayout skips onDraw by default; without this the circle and arcs would never
        // appear.
        setWillNotDraw(false)
    }

    private fun createStrokePaint(colorRes: Int) = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = this@SavingsGoalImageWrapperView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, colorRes)
    }

    fun setProgress(value: Int?) {
        progress = value
        // The shapes depend on the measured size, so they are computed here only when a finished
        // layout exists and no new one is pending.
        if (isLaidOut && !isLayoutRequested) {
            shapes = calculateShapes()
            invalidate()
        } else {
            // Recalculate once after the next layout pass
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first makes each listener fire once; it reads whatever
                    // progress is stored when the layout happens.
                    view.removeOnLayoutChangeListener(this)
                    shapes = calculateShapes()
                    invalidate()
                }
            })
        }
    }

    private fun calculateShapes(): List<CanvasDecoration> {
        val viewDimensions = currentFullDimensions
        val shapeDimensions = ArrayList<CanvasDecoration>(BACKGROUND_PROGRESS_SIZE + 2)
        // Throws IllegalArgumentException when width and height differ, because the circle and all
        // arcs are placed in one square.
        require(viewDimensions.x == viewDimensions.y) {
            "SavingsGoalImageWrapperView must be a square, " +
                "currently [width: ${viewDimensions.x}] != [height: ${viewDimensions.y}]"
        }

        val center = PointF(viewDimensions.x / 2f, viewDimensions.y / 2f)
        val background = CircleShape(center, center.x - inset, backgroundPaint)
        shapeDimensions.add(background)

        // The local copy lets the compiler smart-cast the nullable property to Int.
        val progress = progress

        if (progress != null) {
            require(progress in 0..100) {
                "Savings goal progress must be in range [0, 100], current invalid value: $progress"
            }

            val bounds = RectF(
                strokeWidth / 2, strokeWidth / 2,
                viewDimensions.x - strokeWidth / 2, viewDimensions.y - strokeWidth / 2
            )

            (100 downTo 25 step 25).forEach { step ->
                val currentStep = (step - 25)
                // Due to how geometry works, 0 degree arc is located at the right center position
                val startAngle = when (step) {
                    // With the added 5, the arcs start at 275, 5, 95 and 185 degrees, so each
                    // 80-degree arc leaves a 10-degree gap; the 0-25 quarter sits top right and
                    // the 76-100 quarter top left.
                    25 -> 270f
                    50 -> 0f
                    75 -> 90f
                    else -> 180f
                } + 5

                //background
                if (progress <= step) {
                    // A track goes under every quarter not yet passed, so progress 60 adds tracks
                    // only for the 51-75 and 76-100 quarters.
                    val trackArc = ArcShape(bounds, startAngle, 80f, trackPaint)
                    shapeDimensions.add(trackArc)
                }

                //foreground
                if (progress > currentStep) {
                    // The sweep grows linearly within a quarter: for progress 60 in the 51-75
                    // quarter it is (60 - 50) * 80 / 25 = 32 degrees, and the quarters below get
                    // the full 80.
                    val sweepAngle = when {
                        progress >= step -> 80f
                        else -> ((progress - currentStep) * 80f) / 25
                    }
                    val progressArc = ArcShape(bounds, startAngle, sweepAngle, progressPaint)
                    shapeDimensions.add(progressArc)
                }
            }
        }

        return shapeDimensions
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Shapes are drawn in list order, so the circle comes first and each progress arc covers
        // the track added just before it.
        shapes?.forEach { it.draw(canvas) }
    }

    private class CircleShape(val location: PointF, val radius: Float, val paint: Paint) : CanvasDecoration {
        override fun draw(canvas: Canvas) = canvas.drawCircle(location.x, location.y, radius, paint)
    }

    /**
     * The arc is drawn with useCenter false, so with a stroke paint it is an open curve.
     */
    private class ArcShape(
        val bounds: RectF,
        val startAngle: Float,
        val sweepAngle: Float,
        val paint: Paint
    ) : CanvasDecoration {
        override fun draw(canvas: Canvas) {
            canvas.drawArc(bounds, startAngle, sweepAngle, false, paint)
        }
    }

    companion object {
        /**
         * At most one quarter gets both a track and a progress arc, so any progress gives at most
         * five arcs; this plus 2 fits them and the circle.
         */
        private const val BACKGROUND_PROGRESS_SIZE = 4
    }
}
