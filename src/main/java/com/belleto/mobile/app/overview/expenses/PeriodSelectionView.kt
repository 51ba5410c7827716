/*
 * Draws one column per month for the last six months, with a rounded highlight over the chosen
 * period, and turns taps and edge drags into a LocalDateRange published through rangeObservable.
 * The current period lives in rangeRelay; layout, tap and cancel handling each map it back to
 * column indices by looking up month starts in monthStarts. onSizeChanged has to run before
 * drawing or touch handling, because it sets columnWidth and builds the label and highlight
 * decorations that onDraw paints. While a drag is in progress, selectedRange and the highlight
 * follow the finger, but the relay only receives the new period on ACTION_UP. The period is saved
 * and restored as two epoch-day longs in SavedState.
 */
package com.belleto.mobile.app.overview.expenses

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GestureDetectorCompat
import app.loading.CanvasDecoration
import app.loading.SimpleGestureListener
import app.pubsub.BehaviorRelay
import functional.util.LocalDateRange
import functional.util.lastDayOfMonth
import functional.util.toDateRange
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import app.device3.DeviceRepository
import overview.FontResources
import overview.QueryMetadata
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Acts as its own gesture listener so the detector can call onSingleTapUp for plain taps, while
 * onTouchEvent handles edge dragging itself.
 */
class PeriodSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), SimpleGestureListener {

    private val gestureDetector = GestureDetectorCompat(context, this)
    private val labelPaint = Paint().apply {
        isAntiAlias = true
        typeface = ResourcesCompat.getFont(context, FontResources.periodLabelFont)
        textSize = resources.getDimension(DeviceRepository.periodLabelTextSize)
        textAlign = Paint.Align.CENTER
        color = ContextCompat.getColor(context, QueryMetadata.periodLabelColor)
    }

    /**
     * monthStarts reads this value during initialisation, so it must stay declared above
     * monthStarts.
     */
    private var monthCount: Int = 6
    /**
     * Width of one month column in pixels, set in onSizeChanged; until then touch x divided by it
     * gives no usable index.
     */
    private var columnWidth: Float = 0F
    private val cornerRadius: Float = resources.getDimension(DeviceRepository.periodSelectionCornerRadius)
    private val selectionPaint = Paint().apply {
        color = ResourcesCompat.getColor(
            resources,
            QueryMetadata.periodSelectionColor,
            null
        )
    }

    private var labels: List<CanvasDecoration> = emptyList()
    private var highlights: List<CanvasDecoration> = emptyList()

    /**
     * Column under the finger during an edge drag, or -1 when no drag is active; MOVE, UP and
     * CANCEL do nothing while it is negative.
     */
    private var pressedIndex = -1
    /**
     * True when the finger holds the range's start edge; it flips when the finger crosses the
     * opposite edge.
     */
    private var draggingStart: Boolean = true
    /**
     * In-progress drag range as inclusive column indices, separate from the published period until
     * ACTION_UP.
     */
    private var selectedRange: IntRange = 0..0

    // First day of each of the last monthCount months, oldest first
    private val monthStarts = LocalDate.now().withDayOfMonth(1).let { startMonth ->
        (0L until monthCount).reversed().map { monthOffset -> startMonth.minusMonths(monthOffset) }
    }

    /**
     * A default value is present from the start, so the checkNotNull reads of rangeRelay.value
     * elsewhere do not fail.
     */
    private val rangeRelay: BehaviorRelay<LocalDateRange> = BehaviorRelay.createDefault(LocalDateRange.thisMonth())
    val rangeObservable: Observable<LocalDateRange>
        get() = rangeRelay

    init {
        // A clickable view's super.onTouchEvent consumes ACTION_DOWN, which keeps the MOVE and UP
        // events of a drag coming to this view.
        isClickable = true
        isFocusable = true
        minimumHeight = resources.getDimensionPixelSize(DeviceRepository.periodSelectionMinHeight)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        // The period is pushed to the relay but the highlight is not rebuilt here; onSizeChanged
        // derives it from the relay value.
        super.onRestoreInstanceState(state.superState)

        val rangeStart = LocalDate.ofEpochDay(state.startInEpochDay)
        val rangeEnd = LocalDate.ofEpochDay(state.endInclusiveInEpochDay)
        val period = toDateRange(rangeStart, rangeEnd)
        rangeRelay.accept(period)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Destructures the current period into its first and last day.
        val (start, endInclusive) = checkNotNull(rangeRelay.value)

        return SavedState(
            superState = super.onSaveInstanceState(),
            startInEpochDay = start.toEpochDay(),
            endInclusiveInEpochDay = endInclusive.toEpochDay()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Highlights are drawn before labels so the month names sit on top of the selection.
        highlights.forEach { it.draw(canvas) }
        labels.forEach { it.draw(canvas) }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // For example, a width of 600 gives six columns of 100 px each.
        columnWidth = width.toFloat() / monthCount

        val centerY = measuredHeight.toFloat()
        val spread = columnWidth
        // Shifts the baseline by half of ascent plus descent to centre the text vertically; with
        // height 100, ascent -30 and descent 10 it gives 50 + 10 = 60.
        val textBaseY = (centerY / 2F - (labelPaint.descent() + labelPaint.ascent()) / 2F)
        val locale = Locale.getDefault()

        var xLiteration = 0F
        // Each label is centred in its column because textAlign is CENTER; column i gets x = (i +
        // 0.5) * columnWidth.
        labels = List(monthCount) {
            LabelItem(
                text = monthStarts[it].month.getDisplayName(TextStyle.SHORT_STANDALONE, locale),
                startX = xLiteration + spread / 2F,
                baseY = textBaseY,
                paint = labelPaint
            ).also {
                xLiteration += spread
            }
        }

        // Month columns covered by the current period; an end month outside the list extends to the last column
        val startMonth = checkNotNull(rangeRelay.value).let { (start, endInclusive) ->
            val startIndex = monthStarts.indexOf(start).let {
                if (it >= 0) it else 0
            }

            // With monthStarts January to June, a period of 1 March to 30 April gives start 2 and
            // end 3 + 1 = 4, so the columns are 2 until 4 and the rectangle spans 2 * columnWidth
            // to 4 * columnWidth.
            val endIndex = monthStarts.indexOf(endInclusive.withDayOfMonth(1)).let {
                if (it >= 0) it else null
            }?.plus(1)

            startIndex until (endIndex ?: monthStarts.size)
        }

        val highlightRect = RectF(
            startMonth.start * columnWidth,
            0F,
            (startMonth.endInclusive + 1) * columnWidth,
            measuredHeight.toFloat()
        )

        highlights = listOf(HighlightItem(highlightRect, cornerRadius, selectionPaint))
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Truncation maps x to its column, for example x = 250 with 100 px columns gives column 2.
        val selectedIndex = (e.x / columnWidth).toInt()
        val tappedRange = selectedIndex..selectedIndex
        // A tap always selects one whole month, from its first day to its last day.
        val period = toDateRange(monthStarts[tappedRange.first], monthStarts[tappedRange.last].lastDayOfMonth())
        val selectionStart = monthStarts.indexOf(period.start).let {
            if (it >= 0) it else 0
        }
        val selectionEnd = monthStarts.indexOf(period.endInclusive.withDayOfMonth(1)).let {
            if (it >= 0) it else null
        }?.plus(1) ?: monthStarts.size
        // This local shadows the drag field selectedRange, so a tap leaves any drag state
        // untouched.
        val selectedRange = selectionStart until selectionEnd

        val rect = RectF(
            selectedRange.start * columnWidth,
            0F,
            (selectedRange.endInclusive + 1) * columnWidth,
            measuredHeight.toFloat()
        )

        highlights = listOf(HighlightItem(rect, cornerRadius, selectionPaint))
        // invalidate is needed because the highlight list was replaced outside the layout pass.
        invalidate()

        rangeRelay.accept(period)

        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val selectedIndex = (event.x / columnWidth).toInt()
                val range: IntRange = checkNotNull(rangeRelay.value).let { period ->
                    val selectionStart = monthStarts.indexOf(period.start).let {
                        if (it >= 0) it else 0
                    }
                    val selectionEnd = monthStarts.indexOf(period.endInclusive.withDayOfMonth(1)).let {
                        if (it >= 0) it else null
                    }?.plus(1) ?: monthStarts.size

                    selectionStart until selectionEnd
                }

                // Dragging starts only from one of the selection's edge columns
                if (selectedIndex == range.start || selectedIndex == range.endInclusive) {
                    // For a one-month selection both edges are the same column and the drag starts
                    // as a start-edge drag.
                    draggingStart = (selectedIndex == range.start)
                    pressedIndex = selectedIndex
                    selectedRange = range

                    // Stops a scrolling parent from taking over the gesture once a drag has begun.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (pressedIndex >= 0) {
                    val newIndex = (event.x / columnWidth).toInt()
                    // Work is done only when the finger enters a new column, not on every pixel of
                    // movement.
                    if (pressedIndex != newIndex) {
                        pressedIndex = newIndex

                        val start = selectedRange.first
                        val end = selectedRange.last

                        // Passing the opposite edge swaps roles; for example range 2..3 while
                        // dragging the start to column 5 becomes 3..5 with the end edge now held.
                        // Indices are clamped to 0..lastIndex.
                        selectedRange = if (draggingStart) {
                            if (newIndex > end) {
                                draggingStart = false
                                end..min(newIndex, monthStarts.lastIndex)
                            } else {
                                max(newIndex, 0)..end
                            }
                        } else if (newIndex < start) {
                            draggingStart = true
                            max(newIndex, 0)..start
                        } else {
                            start..min(newIndex, monthStarts.lastIndex)
                        }

                        val rangeFrame = RectF(
                            selectedRange.start * columnWidth,
                            0F,
                            (selectedRange.endInclusive + 1) * columnWidth,
                            measuredHeight.toFloat()
                        )

                        highlights = listOf(HighlightItem(rangeFrame, cornerRadius, selectionPaint))
                        invalidate()
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (pressedIndex >= 0) {
                    pressedIndex = -1
                    parent.requestDisallowInterceptTouchEvent(false)

                    val start = selectedRange.first
                    val end = selectedRange.last

                    // Turns the dragged columns into a period from the first column's month start
                    // to the last column's final day.
                    val period = toDateRange(monthStarts[start], monthStarts[end].lastDayOfMonth())
                    rangeRelay.accept(period)
                }
            }

            // Cancel restores the highlight from the last published period and publishes nothing.
            MotionEvent.ACTION_CANCEL -> {
                if (pressedIndex >= 0) {
                    // resetting selection
                    pressedIndex = -1
                    parent.requestDisallowInterceptTouchEvent(false)

                    val range = checkNotNull(rangeRelay.value).let { period ->
                        val selectionStart = monthStarts.indexOf(period.start).let {
                            if (it >= 0) it else 0
                        }
                        val selectionEnd = monthStarts.indexOf(period.endInclusive.withDayOfMonth(1)).let {
                            if (it >= 0) it else null
                        }?.plus(1) ?: monthStarts.size

                        selectionStart until selectionEnd
                    }

                    val rangeFrame = RectF(
                        range.start * columnWidth,
                        0F,
                        (range.endInclusive + 1) * columnWidth,
                        measuredHeight.toFloat()
                    )

                    highlights = listOf(HighlightItem(rangeFrame, cornerRadius, selectionPaint))
                    invalidate()
                }
            }
        }

        // The detector runs after the drag handling, so on a tap its onSingleTapUp publishes after
        // any ACTION_UP publish above.
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }

        return super.onTouchEvent(event)
    }

    class HighlightItem(
        val rect: RectF,
        val radius: Float,
        val paint: Paint
    ) : CanvasDecoration {

        override fun draw(canvas: Canvas) =
            canvas.drawRoundRect(rect, radius, radius, paint)
    }

    /**
     * startX is the horizontal centre of the text, since the shared paint aligns text to the
     * centre.
     */
    class LabelItem(
        val text: String,
        val startX: Float,
        val baseY: Float,
        val paint: Paint
    ) : CanvasDecoration {

        override fun draw(canvas: Canvas) =
            canvas.drawText(text, startX, baseY, paint)
    }

    class SavedState(
        val superState: Parcelable?,
        val startInEpochDay: Long,
        val endInclusiveInEpochDay: Long
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Fields must be written in the same order that createFromParcel reads them back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(superState, flags)
            out.writeLong(startInEpochDay)
            out.writeLong(endInclusiveInEpochDay)
        }

        companion object {

            /**
             * JvmField exposes CREATOR as the static field that the Parcelable mechanism looks up.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(input: Parcel): SavedState = SavedState(
                    superState = input.readParcelable(SavedState::class.java.classLoader),
                    startInEpochDay = input.readLong(),
                    endInclusiveInEpochDay = input.readLong()
                )

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
