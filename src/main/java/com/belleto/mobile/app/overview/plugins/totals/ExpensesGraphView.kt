/*
 * Draws a line graph of monthly expense totals on a custom Android View. It shows a money scale on
 * the left, month labels along the bottom, an average line, a gradient fill under a smoothed
 * curve, and a tooltip for the month the user touches. setInput, onSizeChanged and onDraw each run
 * the same layout steps, turning an ExpensesGraphInput and the measured size into a RenderInfo of
 * prepared CanvasDecoration objects, which stays cached in renderInfo until the input or the size
 * changes. onDraw replays those decorations in list order and draws the tooltip for selectedKey
 * last. onTouchEvent maps the finger's x to a plotted month within half a month step, updates
 * selectedKey and invalidates.
 */
package com.belleto.mobile.app.overview.plugins.totals

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import app.di.auth2.ExpensesGraphInput
import app.di.auth2.GraphClipDrawer
import app.di.auth2.GraphOverlayDrawer
import app.di.auth2.MonthExpenses2
import app.common2.ParcelableMoney
import app.main.injection.formatAmountWithCurrency
import res.ColorResources
import res.DimenResources
import res.FontResources
import app.loading.CanvasDecoration
import app.loading.formatDecimalWithDefaults
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.format.TextStyle

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that Android uses when
 * creating the view from code or from XML. Nothing is drawn until setInput has been called.
 */
class ExpensesGraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Last input passed to setInput, compared with == so that an equal input skips all rebuild
     * work. While it is null, onDraw returns without drawing anything.
     */
    private var expensesInput: ExpensesGraphInput? = null
    /**
     * Scrolling container whose touch interception is switched off during a drag over the graph
     * and switched back on at release. It may be null, and month selection still works without it.
     */
    private var scrollParent: ViewGroup? = null

    /**
     * Cached layout for the current input and size. It is set to null whenever either changes, and
     * setInput, onSizeChanged and onDraw can each rebuild it, so whichever runs first fills it.
     */
    private var renderInfo: RenderInfo? = null

    /**
     * Month entry whose tooltip is drawn, used as a key into
     * RenderInfo.expensesDetailsRenderables. A key that is not in the current map draws nothing.
     */
    private var selectedKey: MonthExpenses2? = null

    /**
     * Distance in pixels a finger may drift before the gesture counts as a drag, already scaled
     * for the screen density.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * x position recorded at ACTION_DOWN. It is cleared once the finger has drifted more than
     * touchSlop, so the request to the scroll parent happens once per gesture, and it is cleared
     * again at release.
     */
    private var touchX: Float? = null
    /**
     * True when lifting the finger should clear the selection. It is set by tapping the month that
     * is already selected, or by dragging from one selected month onto another. It is false after
     * a tap on a new month, so that month's tooltip stays up.
     */
    private var touchActive = false

    /**
     * Size from the last measure pass, as floats for the layout math. Before measuring both values
     * are 0, which is why setInput builds the layout only once the view is laid out.
     */
    private fun getCurrentFullDimensions() = PointF(measuredWidth.toFloat(), measuredHeight.toFloat())

    /**
     * Everything onDraw and onTouchEvent need from one layout pass: the decorations drawn every
     * frame, the pixel position of each plotted entry, half the horizontal month step (used as the
     * touch tolerance), and one tooltip decoration per entry. In EMPTY mode both maps are empty.
     */
    private data class RenderInfo(
        val renderables: List<CanvasDecoration>,
        val expensesLocMap: Map<MonthExpenses2, PointF>,
        val expensesTouchArea: Float,
        val expensesDetailsRenderables: Map<MonthExpenses2, CanvasDecoration>
    )

    /**
     * Result of the REGULAR branch. It bundles the stroked curve, its gradient fill and the two
     * per-entry maps before they are merged into RenderInfo.
     */
    private data class ExpensesPathInfo(
        val expensesPath: PathRenderable,
        val expensesPathBg: BlockRenderable,
        val expensesLocMap: Map<MonthExpenses2, PointF>,
        val expensesDetailsRenderables: Map<MonthExpenses2, CanvasDecoration>
    )

    /**
     * Stroke widths are read once from dimension resources, already converted to pixels.
     */
    private val strokeWidth = resources.getDimension(DimenResources.strokeWidth)
    private val pathStrokeWidth = resources.getDimension(DimenResources.pathStrokeWidth)

    /**
     * Paint for the grid lines, the first-month vertical line and the tooltip guide line. Lines
     * drawn with it end with BUTT caps, since that is the strokeCap value set last.
     */
    private val gridPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, ColorResources.gridColor)
        strokeWidth = this@ExpensesGraphView.strokeWidth
        strokeCap = Paint.Cap.BUTT
    }
    /**
     * Same stroke settings as gridPaint with its own colour; it is used only for the horizontal
     * average line.
     */
    private val secondaryGridPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, ColorResources.secondaryGridColor)
        strokeWidth = this@ExpensesGraphView.strokeWidth
        strokeCap = Paint.Cap.BUTT
    }

    /**
     * Label sizes in pixels. labelTextSize and labelOffset also fix the strip kept free under the
     * drawable area for the month labels.
     */
    private val labelTextSize = resources.getDimension(DimenResources.labelTextSize)
    private val labelOffset = resources.getDimension(DimenResources.labelOffset)
    private val labelPadding = resources.getDimension(DimenResources.labelPadding)

    /**
     * Centre-aligned text paint for the month labels. Its typeface is loaded from a font resource
     * once, when the view is created.
     */
    private val labelPaint = Paint().apply {
        isAntiAlias = true
        typeface = ResourcesCompat.getFont(context, FontResources.regular)
        textSize = labelTextSize
        textAlign = Paint.Align.CENTER
        color = ContextCompat.getColor(context, ColorResources.labelColor)
    }

    /**
     * Copy of labelPaint aligned RIGHT, so scale values drawn at the same x all end at the right
     * edge of the label column.
     */
    private val labelPaintRight = Paint(labelPaint).apply {
        textAlign = Paint.Align.RIGHT
    }

    /**
     * Paint for the expense curve: an anti-aliased stroke with round caps.
     */
    private val pathPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, ColorResources.pathColor)
        strokeWidth = pathStrokeWidth
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Colour at the peak of the vertical gradient under the curve; the gradient fades to
     * transparent at the bottom edge.
     */
    private val gradientColor = ContextCompat.getColor(context, ColorResources.gradientColor)

    /**
     * Tooltip text inherits labelPaint's centre alignment, so the x given for tooltip text is the
     * horizontal centre of the bubble.
     */
    private val tooltipTextPaint = Paint(labelPaint)
    /**
     * Tooltip spacing values in pixels. shadowRadius also keeps the bubble that far inside the
     * left and right edges, so its shadow is not cut off.
     */
    private val tooltipPadding = resources.getDimension(DimenResources.tooltipPadding)
    private val shadowRadius = resources.getDimension(DimenResources.shadowRadius)
    private val cornerRadius = resources.getDimension(DimenResources.cornerRadius)
    /**
     * Bubble paint with a centred shadow of radius shadowRadius. It is internal, so other code in
     * the module can reach it.
     */
    internal val shadowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = ContextCompat.getColor(context, ColorResources.tooltipBackgroundColor)
        setShadowLayer(shadowRadius, 0f, 0f, ContextCompat.getColor(context, ColorResources.shadowColor))
    }
    /**
     * Base gap between a point and its tooltip arrow. The layout uses 1.5 times this value, which
     * is exactly where the arrow tip ends up.
     */
    internal val tooltipOffset = resources.getDimension(DimenResources.tooltipOffset)

    /**
     * Dot, outline and highlight paints are internal like shadowPaint. The view itself is passed
     * to GraphOverlayDrawer when each tooltip is built.
     */
    internal val dotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, ColorResources.dotColor)
    }
    internal val outlinePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(DimenResources.outlineStrokeWidth)
        color = ContextCompat.getColor(context, ColorResources.outlineColor)
    }
    internal val highlightPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL_AND_STROKE
        color = ContextCompat.getColor(context, ColorResources.highlightColor)
    }

    /**
     * The whole view renders in software. Shadow layers set on shapes through setShadowLayer, as
     * on shadowPaint, are drawn only by the software renderer on older Android versions.
     */
    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Stores new input, dims the view in EMPTY mode and, if the view already has a size, rebuilds
     * the layout immediately and requests a redraw. If the view is not yet laid out, it only
     * clears the cache, and onSizeChanged or onDraw build the layout later. The selection is not
     * reset here.
     */
    fun setInput(input: ExpensesGraphInput) {
        // An equal input keeps the cache, the alpha and the current selection unchanged.
        if (input == expensesInput) {
            return
        }

        expensesInput = input

        // View.alpha applies to everything the view draws, so EMPTY mode shows the axis and labels
        // at half opacity.
        alpha = when (input.graphMode) {
            TotalsMode.REGULAR -> 1.0f
            TotalsMode.EMPTY -> 0.5f
        }

        // Dropping the old layout first means a view that is not laid out draws nothing stale; its
        // next build uses the new input.
        renderInfo = null
        // Only a laid-out view has a real measured size. Before layout, the width and height read
        // as 0.
        if (isLaidOut) {
            if (renderInfo == null) {
                val (fullWidth, fullHeight) = getCurrentFullDimensions()

                // calculate relative measurements; all values expressed in actual pixels

                val expenses = if (input.expenses.isEmpty()) {
                    // With no data, the graph uses a single zero entry for the month before today.
                    // This gives the max and min lookups and the month window a value, so the
                    // window ends at that month and later checkNotNull calls on maxByOrNull always
                    // pass.
                    val lastMonth = LocalDate.now().minusMonths(1)
                    listOf(
                        MonthExpenses2(
                            lastMonth.month,
                            ParcelableMoney.zero()
                        )
                    )
                } else {
                    input.expenses
                }

                // The default locale is read on every rebuild, so month names follow the locale in
                // effect when the input or the size last changed.
                val locale = Locale.getDefault()
                val metrics = resources.displayMetrics
                // These maps stay empty in EMPTY mode, which leaves touch handling nothing to
                // select.
                var pathPtsLocMap = emptyMap<MonthExpenses2, PointF>()
                var detailsRenderableMap = emptyMap<MonthExpenses2, CanvasDecoration>()
                val renderables = mutableListOf<CanvasDecoration>()

                // determine the maximum and minimum amounts of money
                val max = checkNotNull(expenses.maxByOrNull { it.expenses }).expenses.amount
                // maxByOrNull and minByOrNull compare the MonthExpenses2.expenses values. The list
                // is never empty here, so checkNotNull does not throw. For example, amounts 190,
                // 300 and 480 give max 480, min 190 and range 290.
                val min = checkNotNull(expenses.minByOrNull { it.expenses }).expenses.amount
                // toLong drops any fraction, so a range of 1999.99 counts as 1999 and stays in the
                // hundreds band.
                val range = max.toLong() - min.toLong()

                // determine rounding amount
                val rangeRounding = when {
                    // Each band pairs a negative BigDecimal scale with its step size. Scale -2
                    // rounds to hundreds and -3 to thousands, up to -6 for millions; any range of
                    // 5,000,000 or more uses the millions step.
                    range < 2000 -> -2 to 100
                    range in 2000..49999 -> -3 to 1000
                    range in 50000..499999 -> -4 to 10000
                    range in 500000..4999999 -> -5 to 100000
                    else -> -6 to 1000000
                }

                // round min and max down/up to nearest rounding value for scale, e.g. 190-480 -> 100-500
                val roundMin = min.setScale(rangeRounding.first, RoundingMode.DOWN).toLong()
                // setScale with a negative scale rounds to that power of ten. DOWN cuts toward
                // zero and UP rounds away from it, so 190 becomes 1E+2, which toLong turns into
                // 100. An all-zero series stays 0..0 at any scale.
                val roundMax = max.setScale(rangeRounding.first, RoundingMode.UP).toLong()

                // when the rounded range is an odd multiple of the rounding value, raise the max by one step
                // so that the midpoint stays aligned to the rounding value
                val roundRange = roundMax - roundMin
                // One rounding step in money units, for example 100 in the hundreds band.
                val roundDouble = rangeRounding.second.toLong()

                // Example: 190..380 rounds to 100..400, a range of 3 steps, which is odd and more
                // than one step, so the max becomes 500 and the mid 300. 190..480 rounds to
                // 100..500, 4 steps, and is kept, also with mid 300. A range of exactly one step
                // is left alone: 150..180 gives 100..200 with mid 150.
                val roundMaxDoubled = if (roundRange > roundDouble && (roundRange / roundDouble).toInt() % 2 != 0) {
                    roundMax + roundDouble
                } else {
                    roundMax
                }
                // Integer midpoint of the rounded bounds, used as the value on the middle scale
                // line.
                val roundMid = (roundMaxDoubled + roundMin) / 2

                // scale values: lowest, middle and highest
                val (graphMin, graphHigh, graphMax) = Triple(
                    BigDecimal(roundMin),
                    BigDecimal(roundMid),
                    BigDecimal(roundMaxDoubled)
                )

                // fixed sizes for labels and paddings away from edge
                val graphMaxText = graphMax.formatDecimalWithDefaults(false)
                // The width of graphMax's formatted text sets the width of the label column.
                val graphMaxBounds = Rect().also { bounds ->
                    labelPaintRight.getTextBounds(graphMaxText, 0, graphMaxText.length, bounds)
                }
                // The height of a single digit in the tooltip paint stands for one line of tooltip
                // text when sizing the top margin.
                val tooltipLabelBounds = Rect().also { bounds ->
                    tooltipTextPaint.getTextBounds("1", 0, 1, bounds)
                }
                val labelEdgeWidth = graphMaxBounds.width() + labelPadding
                // Label column plus 1dp; this becomes the left edge of the drawable area.
                val scaleWidth = labelEdgeWidth + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics)
                // Top margin: one tooltip text line plus three tooltip paddings, kept free above
                // the drawable area.
                val scaleHeight = tooltipLabelBounds.height() + tooltipPadding * 3

                // calculate the drawable area
                val drawableArea = RectF(
                    scaleWidth,
                    scaleHeight,
                    fullWidth,
                    fullHeight - labelOffset * 1.5f - labelTextSize
                )

                // month positions along the horizontal axis
                val monthSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics)
                // The first month sits 8dp to the right of the label column.
                val monthFromPad = monthSpacing + scaleWidth
                // Horizontal step between months. Dividing by maxMonthCount - 0.5 leaves half a
                // step after the last month. With 900 px available and 6 months, the step is 900 /
                // 5.5 ≈ 163.6 px, the last month sits at 5 × 163.6 ≈ 818 px, and about 82 px
                // remain to the right edge.
                val monthWeight = (fullWidth - monthFromPad) / (input.maxMonthCount - 0.5f)
                // The window of months ends with the month of the last entry in the list.
                val monthStart = expenses.last().month
                // Month.values() runs from JANUARY to DECEMBER, so a month's list index is its
                // value minus 1.
                val monthDef = Month.values().toList()
                val monthsLimited = when {
                    // With maxMonthCount 6, JUNE (value 6) takes indices 0 to 5, which is JANUARY
                    // to JUNE.
                    monthStart.value >= input.maxMonthCount -> {
                        monthDef.subList(monthStart.value - input.maxMonthCount, monthStart.value)
                    }
                    else -> {
                        // This case wraps over the year end. MARCH (value 3) with 6 months takes
                        // indices 9 to 11 and then 0 to 2, which is OCTOBER to MARCH.
                        monthDef.subList(monthDef.size - input.maxMonthCount + monthStart.value, monthDef.size) + monthDef.subList(0, monthStart.value)
                    }
                }

                // Maps each month to its x position. Every expense month must be a key here,
                // otherwise the checkNotNull lookup in the REGULAR branch throws
                // IllegalStateException.
                val monthsReverseMap = ArrayMap<Month, Float>(input.maxMonthCount).apply {
                    monthsLimited.forEachIndexed { idx, month ->
                        val monthX = monthFromPad + idx * monthWeight
                        // month labels go below the drawable area
                        val monthY = drawableArea.bottom + labelTextSize + labelOffset

                        put(month, monthX)

                        // Only the first month gets a vertical grid line, which forms the left
                        // axis of the plot.
                        if (idx == 0) {
                            // draw vertical line for first month
                            renderables += LineRenderable(PointF(monthX, drawableArea.bottom), PointF(monthX, drawableArea.top), gridPaint)
                        }

                        // SHORT_STANDALONE gives the abbreviated month name in the form used when
                        // it stands alone, such as in a label.
                        val labelText = month.getDisplayName(TextStyle.SHORT_STANDALONE, locale)
                        // labelPaint is centre-aligned, so each label is centred under its month's
                        // x.
                        renderables += TextRenderable(labelText, PointF(monthX, monthY), labelPaint)
                    }
                }

                // Both modes keep the month axis built above; only REGULAR adds scale lines, the
                // average line, the curve and the tooltips.
                when (input.graphMode) {
                    TotalsMode.REGULAR -> {
                        // determine vertical offset for scale label values, to line them up with the scale lines:
                        // - the lowest value line sits 20% up from the bottom of the drawable area
                        // - the highest value line sits 10% down from the top of the drawable area
                        val drawableHeight = drawableArea.height()
                        // Screen y grows downward. scaleLowest is the upper line, 10% below the
                        // top, and carries graphMax; scaleHighest is the lower line, 20% above the
                        // bottom, and carries graphMin.
                        val scaleLowest = 0.1f * drawableHeight + drawableArea.top
                        val scaleHighest = drawableArea.bottom - drawableHeight * 0.2f
                        // text is offset by half its height to center it on the scale line
                        val scaleLabelOffsetY = 0.5f
                        // Right edge of the label column, where the right-aligned scale text ends.
                        val scaleX = scaleWidth - labelPadding

                        // set up values to show on scale label
                        val scaleLabels = listOf(
                            drawableArea.bottom to null,
                            scaleHighest to graphMin,
                            (scaleLowest + scaleHighest) / 2f to graphHigh,
                            scaleLowest to graphMax
                        )

                        // Draws four horizontal lines across the drawable area. The bottom edge
                        // has no value and gets no text.
                        scaleLabels.forEach {
                            val (labelHeight, labelValue) = it

                            val scaleLabelStart = PointF(drawableArea.left, labelHeight)
                            val scaleLabelEnd = PointF(drawableArea.right, labelHeight)
                            renderables += LineRenderable(scaleLabelStart, scaleLabelEnd, gridPaint)

                            if (labelValue != null) {
                                val scaleText = labelValue.formatDecimalWithDefaults(false)
                                val scaleBounds = Rect().also { bounds ->
                                    labelPaintRight.getTextBounds(scaleText, 0, scaleText.length, bounds)
                                }
                                // drawText positions text by its baseline, so moving the baseline
                                // down by half the text height centres the digits on the line.
                                val scaleY = labelHeight + scaleBounds.height() * scaleLabelOffsetY

                                val scalePoint = PointF(scaleX, scaleY)
                                renderables += TextRenderable(scaleText, scalePoint, labelPaintRight)
                            }
                        }

                        // scale a range of money values to fit into the drawable area

                        val averageTotal = input.averageTotal
                        // Pixel span between the graphMin and graphMax lines, 70% of the drawable
                        // height; a height of 300 gives 210 px.
                        val scaleMaxPixels = scaleHighest - scaleLowest

                        // This is zero only when min and max round to the same value, as with an
                        // all-zero series. The average and every point then sit on the graphMin
                        // line.
                        val rangeMoney = (graphMax - graphMin).toLong()
                        val scaleAveragePixels = if (rangeMoney != 0L) {
                            val averageMoney = (averageTotal - graphMin).toFloat()
                            // Linear map from money to pixels. With graphMin 100, graphMax 500 and
                            // 210 px, an average of 300 lies 200 × 210 / 400 = 105 px above the
                            // graphMin line.
                            averageMoney * scaleMaxPixels / rangeMoney
                        } else {
                            0f
                        }

                        // the average line is measured up from the lowest value line
                        val averageY = scaleHighest - scaleAveragePixels
                        val averageStart = PointF(drawableArea.left, averageY)
                        val averageEnd = PointF(drawableArea.right, averageY)
                        // The average line is added before the fill and the curve, so both are
                        // painted over it.
                        renderables += LineRenderable(averageStart, averageEnd, secondaryGridPaint)

                        // Pixel location and tooltip for each entry, keyed by the MonthExpenses2
                        // object through equals and hashCode; entries that are equal to each other
                        // share one slot.
                        val expensesLocMap = ArrayMap<MonthExpenses2, PointF>(expenses.size)
                        val expensesDetailsMap = ArrayMap<MonthExpenses2, CanvasDecoration>(expenses.size)
                        val bottom = drawableArea.bottom
                        // Smoothed curve through all the points, built in list order.
                        val expensesPath = Path()
                        // Holds the previous point, which the next curve segment needs for its
                        // control points.
                        val prevExpenseLoc = PointF()
                        var i = 0
                        expenses.forEach { expensesMap ->
                            val expenseMonth = expensesMap.month

                            val monthX = checkNotNull(monthsReverseMap[expenseMonth])
                            // perform scaling as first step
                            val rangeMoneyToScale = (graphMax.toLong() - graphMin.toLong())
                            val scaleExpensePixels = if (rangeMoneyToScale != 0L) {
                                val expenseMoney = (expensesMap.expenses.amount - graphMin).toFloat()
                                expenseMoney * scaleMaxPixels / rangeMoneyToScale
                            } else {
                                0f
                            }

                            // Larger amounts get a smaller y and so sit higher on screen. With
                            // scaleHighest at 290 and the mapping above, an amount of 300 lands at
                            // y = 185.
                            val expenseY = scaleHighest - scaleExpensePixels
                            if (i++ == 0) {
                                expensesPath.moveTo(monthX, expenseY)
                            } else {
                                // Both control points sit halfway between the two months, one at
                                // the previous y and one at the new y, so the curve leaves and
                                // enters every point horizontally. From (100, 200) to (300, 150),
                                // the controls are (200, 200) and (200, 150).
                                val controlX = (prevExpenseLoc.x + monthX) / 2
                                expensesPath.cubicTo(controlX, prevExpenseLoc.y, controlX, expenseY, monthX, expenseY)
                            }
                            val locPoint = PointF(monthX, expenseY)
                            expensesLocMap[expensesMap] = locPoint

                            // tooltip with the month's amount; above the point when it fits, otherwise below
                            val detailText = expensesMap.expenses.formatAmountWithCurrency()
                            val detailBounds = Rect().also { bounds ->
                                tooltipTextPaint.getTextBounds(detailText, 0, detailText.length, bounds)
                            }
                            // The bubble goes above when the point lies more than one text line
                            // plus three paddings below the view's top edge, y = 0, not the top of
                            // the drawable area.
                            val detailAbove = locPoint.y - (detailBounds.height() + tooltipPadding * 3) > 0f
                            val arrowSize = tooltipPadding / 2
                            // detailTextY is a text baseline. Above the point, the baseline sits
                            // detailDistance over it. Below, the text height is added too, so the
                            // bubble top starts just under the arrow.
                            val detailDistance = tooltipPadding + arrowSize + tooltipOffset * 1.5f
                            val detailTextY = if (detailAbove) {
                                locPoint.y - detailDistance
                            } else {
                                locPoint.y + detailBounds.height() + detailDistance
                            }
                            // keep the tooltip inside the horizontal bounds
                            val detailLeft = locPoint.x - detailBounds.width() / 2 - tooltipPadding
                            // If the bubble's left edge minus its shadow would fall left of 0, it
                            // is shifted right so that edge lands exactly at shadowRadius.
                            // Example: x 20, text width 60, padding 8 and shadow 4 give left = 20
                            // − 30 − 8 = −18, a shift of 22, and a bubble left of 4.
                            val shiftFromLeft = if (detailLeft - shadowRadius < 0f) -detailLeft + shadowRadius else 0f
                            val detailRight = locPoint.x + detailBounds.width() / 2 + tooltipPadding
                            // Overflow on the right is measured against drawableArea.right, which
                            // equals the view width, and is subtracted from the shift. A bubble
                            // wider than the view gets both corrections.
                            val detailShift = shiftFromLeft -
                                (if (shadowRadius + detailRight > drawableArea.right) detailRight - drawableArea.right + shadowRadius else 0f)

                            val bubbleLeft = detailLeft + detailShift
                            val bubbleTop = detailTextY - detailBounds.height() - tooltipPadding
                            val bubbleRight = detailRight + detailShift
                            val bubbleBottom = tooltipPadding + detailTextY
                            // The outline is traced clockwise from just below the top-left corner,
                            // with a quadratic curve of radius cornerRadius at each corner. The
                            // arrow goes into the top edge when the bubble is below the point and
                            // into the bottom edge when it is above.
                            val bubblePath = Path()
                            bubblePath.moveTo(bubbleLeft, bubbleTop + cornerRadius)
                            bubblePath.quadTo(bubbleLeft, bubbleTop, cornerRadius + bubbleLeft, bubbleTop)
                            if (!detailAbove) {
                                // arrow pointing up to the point
                                bubblePath.lineTo(locPoint.x - arrowSize, bubbleTop)
                                bubblePath.lineTo(locPoint.x, bubbleTop - arrowSize)
                                bubblePath.lineTo(locPoint.x + arrowSize, bubbleTop)
                            }
                            bubblePath.lineTo(bubbleRight - cornerRadius, bubbleTop)
                            bubblePath.quadTo(bubbleRight, bubbleTop, bubbleRight, cornerRadius + bubbleTop)
                            bubblePath.lineTo(bubbleRight, bubbleBottom - cornerRadius)
                            bubblePath.quadTo(bubbleRight, bubbleBottom, bubbleRight - cornerRadius, bubbleBottom)
                            if (detailAbove) {
                                // arrow pointing down to the point
                                bubblePath.lineTo(locPoint.x + arrowSize, bubbleBottom)
                                bubblePath.lineTo(locPoint.x, arrowSize + bubbleBottom)
                                bubblePath.lineTo(locPoint.x - arrowSize, bubbleBottom)
                            }
                            bubblePath.lineTo(cornerRadius + bubbleLeft, bubbleBottom)
                            bubblePath.quadTo(bubbleLeft, bubbleBottom, bubbleLeft, bubbleBottom - cornerRadius)
                            bubblePath.close()

                            // Vertical guide through the point, spanning the full height of the
                            // drawable area.
                            val detailLine = LineRenderable(PointF(locPoint.x, drawableArea.bottom), PointF(locPoint.x, drawableArea.top), gridPaint)
                            // The text x follows the bubble shift; tooltipTextPaint centres the
                            // text on it.
                            val detailTextRenderable = TextRenderable(detailText, PointF(locPoint.x + detailShift, detailTextY), tooltipTextPaint)
                            // An overlay is built for every entry now, but onDraw shows only the
                            // one for selectedKey. GraphOverlayDrawer receives the guide line, the
                            // point, this view, the bubble path and the text.
                            expensesDetailsMap[expensesMap] = BlockRenderable(GraphOverlayDrawer(detailLine, locPoint, this, bubblePath, detailTextRenderable))
                            // Updated only after cubicTo, so the next segment starts from this
                            // point.
                            prevExpenseLoc.set(monthX, expenseY)
                        }

                        // The entry with the largest amount has the smallest y, so highestLoc is
                        // the top of the curve and where the gradient starts.
                        val highestLoc = checkNotNull(expensesLocMap[checkNotNull(expenses.maxByOrNull { it.expenses })])
                        val firstLoc = checkNotNull(expensesLocMap[expenses.first()])
                        val lastLoc = checkNotNull(expensesLocMap[expenses.last()])

                        // close the path along the bottom of the drawable area for the gradient fill
                        val backgroundPath = Path(expensesPath)
                        // Working on a copy keeps expensesPath open for the stroke, while the copy
                        // is closed straight down to the bottom edge, across to the first x and
                        // back.
                        backgroundPath.lineTo(lastLoc.x, bottom)
                        backgroundPath.lineTo(firstLoc.x, bottom)
                        backgroundPath.close()

                        val bgGradient = Paint().apply {
                            style = Paint.Style.FILL
                            // Full gradient colour at the curve's peak and transparent at the
                            // bottom edge; the MIRROR mode only affects pixels outside that
                            // vertical span.
                            shader = LinearGradient(0f, highestLoc.y, 0f, bottom, gradientColor, Color.TRANSPARENT, Shader.TileMode.MIRROR)
                        }

                        // GraphClipDrawer receives the closed fill path, the first, top and last
                        // points, the bottom y and the gradient paint.
                        val expensesPathBackgroundBlock = GraphClipDrawer(backgroundPath, firstLoc, highestLoc, lastLoc, bottom, bgGradient)
                        val expensesPathBackgroundDecor = BlockRenderable(expensesPathBackgroundBlock)

                        // The stroke is clipped to drawableArea when drawn, so it stays out of the
                        // label column and the month label strip.
                        val expensesPathDecor = PathRenderable(expensesPath, drawableArea, pathPaint)

                        // The fill is added before the stroke, so the curve is painted over its
                        // gradient, and both come after the grid and labels, so they cover them.
                        ExpensesPathInfo(expensesPathDecor, expensesPathBackgroundDecor, expensesLocMap, expensesDetailsMap).also { (pathDecor, pathBgDecor, pathMap, detailMap) ->
                            renderables += pathBgDecor
                            renderables += pathDecor
                            pathPtsLocMap = pathMap
                            detailsRenderableMap = detailMap
                        }
                    }
                    // EMPTY mode leaves both maps empty, so onTouchEvent rejects touches at
                    // ACTION_DOWN.
                    TotalsMode.EMPTY -> {
                        // only the bottom scale line
                        val emptyScaleStart = PointF(scaleWidth, drawableArea.bottom)
                        val emptyScaleEnd = PointF(fullWidth, drawableArea.bottom)
                        renderables += LineRenderable(emptyScaleStart, emptyScaleEnd, gridPaint)
                    }
                }

                // The touch tolerance is half the month step, about 82 px with the 163.6 px step
                // above, so the ranges of neighbouring months meet midway between them.
                renderInfo = RenderInfo(renderables, pathPtsLocMap, monthWeight / 2f, detailsRenderableMap)
            }
            // Runs only when the view is laid out; otherwise nothing is drawn yet, and
            // onSizeChanged or onDraw builds the cache later.
            invalidate()
        }
    }

    /**
     * Draws the cached layout, building it first when setInput or onSizeChanged has left
     * renderInfo null. The steps inside run match setInput's layout and store the result, so only
     * the first frame after a change pays for the build.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without input, even the axis is not drawn.
        val input = expensesInput ?: return

        // kotlin.run lets the elvis branch build the layout inline and return it as info.
        val info = renderInfo ?: kotlin.run {
            val (fullWidth, fullHeight) = getCurrentFullDimensions()

            // calculate relative measurements; all values expressed in actual pixels

            val expenses = if (input.expenses.isEmpty()) {
                // The month comes from the device clock, so an empty graph built just before and
                // just after a month boundary shows different months.
                val lastMonth = LocalDate.now().minusMonths(1)
                listOf(
                    MonthExpenses2(
                        lastMonth.month,
                        ParcelableMoney.zero()
                    )
                )
            } else {
                input.expenses
            }

            val locale = Locale.getDefault()
            val metrics = resources.displayMetrics
            var pathPtsLocMap = emptyMap<MonthExpenses2, PointF>()
            var detailsRenderableMap = emptyMap<MonthExpenses2, CanvasDecoration>()
            val renderables = mutableListOf<CanvasDecoration>()

            // determine the maximum and minimum amounts of money
            val max = checkNotNull(expenses.maxByOrNull { it.expenses }).expenses.amount
            // For amounts 190, 300 and 480, min is 190, the range is 290, and the hundreds band
            // below applies.
            val min = checkNotNull(expenses.minByOrNull { it.expenses }).expenses.amount
            val range = max.toLong() - min.toLong()

            // determine rounding amount
            val rangeRounding = when {
                // A range of 290 is below 2000, so this case uses scale -2 and step 100.
                range < 2000 -> -2 to 100
                range in 2000..49999 -> -3 to 1000
                range in 50000..499999 -> -4 to 10000
                range in 500000..4999999 -> -5 to 100000
                else -> -6 to 1000000
            }

            // round min and max down/up to nearest rounding value for scale, e.g. 190-480 -> 100-500
            var roundMin = min.setScale(rangeRounding.first, RoundingMode.DOWN).toLong()
            // In that example, 190 rounds down to 100 and 480 rounds up to 500.
            var roundMax = max.setScale(rangeRounding.first, RoundingMode.UP).toLong()

            // when the rounded range is an odd multiple of the rounding value, raise the max by one step
            // so that the midpoint stays aligned to the rounding value
            val roundRange = roundMax - roundMin
            val roundDouble = rangeRounding.second.toLong()

            // roundRange / roundDouble is the number of steps; toInt and the modulo test whether
            // it is odd.
            val roundMaxDoubled = if (roundRange > roundDouble && (roundRange / roundDouble).toInt() % 2 != 0) {
                roundMax + roundDouble
            } else {
                roundMax
            }
            val roundMid = (roundMaxDoubled + roundMin) / 2

            // scale values: lowest, middle and highest
            val (graphMin, graphHigh, graphMax) = Triple(
                BigDecimal(roundMin),
                BigDecimal(roundMid),
                BigDecimal(roundMaxDoubled)
            )

            // fixed sizes for labels and paddings away from edge
            val graphMaxText = graphMax.formatDecimalWithDefaults(false)
            val graphMaxBounds = Rect().also { bounds ->
                labelPaintRight.getTextBounds(graphMaxText, 0, graphMaxText.length, bounds)
            }
            val tooltipLabelBounds = Rect().also { bounds ->
                tooltipTextPaint.getTextBounds("1", 0, 1, bounds)
            }
            val labelEdgeWidth = graphMaxBounds.width() + labelPadding
            val scaleWidth = labelEdgeWidth + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics)
            // Only the height of tooltip text is measured here; each tooltip's own width is
            // measured later, per entry.
            val scaleHeight = tooltipLabelBounds.height() + tooltipPadding * 3

            // calculate the drawable area
            val drawableArea = RectF(
                scaleWidth,
                scaleHeight,
                fullWidth,
                fullHeight - labelOffset * 1.5f - labelTextSize
            )

            // month positions along the horizontal axis
            val monthSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics)
            val monthFromPad = monthSpacing + scaleWidth
            // With maxMonthCount 1, the divisor is 0.5 and the step is twice the available width.
            val monthWeight = (fullWidth - monthFromPad) / (input.maxMonthCount - 0.5f)
            val monthStart = expenses.last().month
            val monthDef = Month.values().toList()
            val monthsLimited = when {
                monthStart.value >= input.maxMonthCount -> {
                    monthDef.subList(monthStart.value - input.maxMonthCount, monthStart.value)
                }
                else -> {
                    monthDef.subList(monthDef.size - input.maxMonthCount + monthStart.value, monthDef.size) + monthDef.subList(0, monthStart.value)
                }
            }

            // ArrayMap is sized to the window; its keys are distinct Month values.
            val monthsReverseMap = ArrayMap<Month, Float>(input.maxMonthCount).apply {
                monthsLimited.forEachIndexed { idx, month ->
                    val monthX = monthFromPad + idx * monthWeight
                    // month labels go below the drawable area
                    val monthY = drawableArea.bottom + labelTextSize + labelOffset

                    put(month, monthX)

                    if (idx == 0) {
                        // draw vertical line for first month
                        renderables += LineRenderable(PointF(monthX, drawableArea.bottom), PointF(monthX, drawableArea.top), gridPaint)
                    }

                    val labelText = month.getDisplayName(TextStyle.SHORT_STANDALONE, locale)
                    renderables += TextRenderable(labelText, PointF(monthX, monthY), labelPaint)
                }
            }

            when (input.graphMode) {
                TotalsMode.REGULAR -> {
                    // determine vertical offset for scale label values, to line them up with the scale lines:
                    // - the lowest value line sits 20% up from the bottom of the drawable area
                    // - the highest value line sits 10% down from the top of the drawable area
                    val drawableHeight = drawableArea.height()
                    // With a drawable top of 50 and a height of 300, scaleLowest is 80 and
                    // scaleHighest is 290.
                    val scaleLowest = 0.1f * drawableHeight + drawableArea.top
                    val scaleHighest = drawableArea.bottom - drawableHeight * 0.2f
                    // text is offset by half its height to center it on the scale line
                    val scaleLabelOffsetY = 0.5f
                    val scaleX = scaleWidth - labelPadding

                    // set up values to show on scale label
                    val scaleLabels = listOf(
                        drawableArea.bottom to null,
                        scaleHighest to graphMin,
                        (scaleLowest + scaleHighest) / 2f to graphHigh,
                        scaleLowest to graphMax
                    )

                    // Grid lines join renderables before the curve, so the curve and its fill draw
                    // on top of them.
                    scaleLabels.forEach {
                        val (labelHeight, labelValue) = it

                        val scaleLabelStart = PointF(drawableArea.left, labelHeight)
                        val scaleLabelEnd = PointF(drawableArea.right, labelHeight)
                        renderables += LineRenderable(scaleLabelStart, scaleLabelEnd, gridPaint)

                        if (labelValue != null) {
                            val scaleText = labelValue.formatDecimalWithDefaults(false)
                            val scaleBounds = Rect().also { bounds ->
                                labelPaintRight.getTextBounds(scaleText, 0, scaleText.length, bounds)
                            }
                            val scaleY = labelHeight + scaleBounds.height() * scaleLabelOffsetY

                            val scalePoint = PointF(scaleX, scaleY)
                            renderables += TextRenderable(scaleText, scalePoint, labelPaintRight)
                        }
                    }

                    // scale a range of money values to fit into the drawable area

                    val averageTotal = input.averageTotal
                    val scaleMaxPixels = scaleHighest - scaleLowest

                    val rangeMoney = (graphMax - graphMin).toLong()
                    val scaleAveragePixels = if (rangeMoney != 0L) {
                        val averageMoney = (averageTotal - graphMin).toFloat()
                        averageMoney * scaleMaxPixels / rangeMoney
                    } else {
                        0f
                    }

                    // the average line is measured up from the lowest value line
                    val averageY = scaleHighest - scaleAveragePixels
                    val averageStart = PointF(drawableArea.left, averageY)
                    val averageEnd = PointF(drawableArea.right, averageY)
                    renderables += LineRenderable(averageStart, averageEnd, secondaryGridPaint)

                    // expenses.size is only the starting capacity of each map.
                    val expensesLocMap = ArrayMap<MonthExpenses2, PointF>(expenses.size)
                    val expensesDetailsMap = ArrayMap<MonthExpenses2, CanvasDecoration>(expenses.size)
                    val bottom = drawableArea.bottom
                    val expensesPath = Path()
                    val prevExpenseLoc = PointF()
                    var i = 0
                    // i counts entries, so only the first one opens the path with moveTo.
                    expenses.forEach { expensesMap ->
                        val expenseMonth = expensesMap.month

                        val monthX = checkNotNull(monthsReverseMap[expenseMonth])
                        // perform scaling as first step
                        val rangeMoneyToScale = (graphMax.toLong() - graphMin.toLong())
                        val scaleExpensePixels = if (rangeMoneyToScale != 0L) {
                            // Points use the same mapping as the average line, so a month whose
                            // amount equals the average sits exactly on that line.
                            val expenseMoney = (expensesMap.expenses.amount - graphMin).toFloat()
                            expenseMoney * scaleMaxPixels / rangeMoneyToScale
                        } else {
                            0f
                        }

                        val expenseY = scaleHighest - scaleExpensePixels
                        if (i++ == 0) {
                            expensesPath.moveTo(monthX, expenseY)
                        } else {
                            val controlX = (prevExpenseLoc.x + monthX) / 2
                            expensesPath.cubicTo(controlX, prevExpenseLoc.y, controlX, expenseY, monthX, expenseY)
                        }
                        val locPoint = PointF(monthX, expenseY)
                        expensesLocMap[expensesMap] = locPoint

                        // tooltip with the month's amount; above the point when it fits, otherwise below
                        val detailText = expensesMap.expenses.formatAmountWithCurrency()
                        val detailBounds = Rect().also { bounds ->
                            tooltipTextPaint.getTextBounds(detailText, 0, detailText.length, bounds)
                        }
                        // Example: point y 60, text height 20 and padding 8 give 60 − 44 = 16,
                        // which is above 0, so the bubble goes above the point.
                        val detailAbove = locPoint.y - (detailBounds.height() + tooltipPadding * 3) > 0f
                        val arrowSize = tooltipPadding / 2
                        val detailDistance = tooltipPadding + arrowSize + tooltipOffset * 1.5f
                        // Either way, the arrow tip ends 1.5 × tooltipOffset from the point.
                        // Above, the bubble bottom is y − arrow − 1.5·offset and the tip adds the
                        // arrow back. Below, the bubble top is y + arrow + 1.5·offset and the tip
                        // subtracts it.
                        val detailTextY = if (detailAbove) {
                            locPoint.y - detailDistance
                        } else {
                            locPoint.y + detailBounds.height() + detailDistance
                        }
                        // keep the tooltip inside the horizontal bounds
                        val detailLeft = locPoint.x - detailBounds.width() / 2 - tooltipPadding
                        val shiftFromLeft = if (detailLeft - shadowRadius < 0f) -detailLeft + shadowRadius else 0f
                        val detailRight = locPoint.x + detailBounds.width() / 2 + tooltipPadding
                        val detailShift = shiftFromLeft -
                            (if (shadowRadius + detailRight > drawableArea.right) detailRight - drawableArea.right + shadowRadius else 0f)

                        val bubbleLeft = detailLeft + detailShift
                        val bubbleTop = detailTextY - detailBounds.height() - tooltipPadding
                        val bubbleRight = detailRight + detailShift
                        val bubbleBottom = tooltipPadding + detailTextY
                        val bubblePath = Path()
                        // Starting just below the top-left corner lets the first quadTo draw that
                        // rounded corner.
                        bubblePath.moveTo(bubbleLeft, bubbleTop + cornerRadius)
                        bubblePath.quadTo(bubbleLeft, bubbleTop, cornerRadius + bubbleLeft, bubbleTop)
                        if (!detailAbove) {
                            // arrow pointing up to the point
                            bubblePath.lineTo(locPoint.x - arrowSize, bubbleTop)
                            bubblePath.lineTo(locPoint.x, bubbleTop - arrowSize)
                            bubblePath.lineTo(locPoint.x + arrowSize, bubbleTop)
                        }
                        bubblePath.lineTo(bubbleRight - cornerRadius, bubbleTop)
                        bubblePath.quadTo(bubbleRight, bubbleTop, bubbleRight, cornerRadius + bubbleTop)
                        bubblePath.lineTo(bubbleRight, bubbleBottom - cornerRadius)
                        bubblePath.quadTo(bubbleRight, bubbleBottom, bubbleRight - cornerRadius, bubbleBottom)
                        if (detailAbove) {
                            // arrow pointing down to the point
                            bubblePath.lineTo(locPoint.x + arrowSize, bubbleBottom)
                            bubblePath.lineTo(locPoint.x, arrowSize + bubbleBottom)
                            bubblePath.lineTo(locPoint.x - arrowSize, bubbleBottom)
                        }
                        bubblePath.lineTo(cornerRadius + bubbleLeft, bubbleBottom)
                        bubblePath.quadTo(bubbleLeft, bubbleBottom, bubbleLeft, bubbleBottom - cornerRadius)
                        bubblePath.close()

                        val detailLine = LineRenderable(PointF(locPoint.x, drawableArea.bottom), PointF(locPoint.x, drawableArea.top), gridPaint)
                        val detailTextRenderable = TextRenderable(detailText, PointF(locPoint.x + detailShift, detailTextY), tooltipTextPaint)
                        // Keyed by the same object as expensesLocMap, so a key picked in the touch
                        // loop finds its tooltip here.
                        expensesDetailsMap[expensesMap] = BlockRenderable(GraphOverlayDrawer(detailLine, locPoint, this, bubblePath, detailTextRenderable))
                        prevExpenseLoc.set(monthX, expenseY)
                    }

                    // These checkNotNull calls hold because every entry was put into
                    // expensesLocMap in the loop above.
                    val highestLoc = checkNotNull(expensesLocMap[checkNotNull(expenses.maxByOrNull { it.expenses })])
                    val firstLoc = checkNotNull(expensesLocMap[expenses.first()])
                    val lastLoc = checkNotNull(expensesLocMap[expenses.last()])

                    // close the path along the bottom of the drawable area for the gradient fill
                    val backgroundPath = Path(expensesPath)
                    backgroundPath.lineTo(lastLoc.x, bottom)
                    backgroundPath.lineTo(firstLoc.x, bottom)
                    backgroundPath.close()

                    val bgGradient = Paint().apply {
                        style = Paint.Style.FILL
                        shader = LinearGradient(0f, highestLoc.y, 0f, bottom, gradientColor, Color.TRANSPARENT, Shader.TileMode.MIRROR)
                    }

                    val expensesPathBackgroundBlock = GraphClipDrawer(backgroundPath, firstLoc, highestLoc, lastLoc, bottom, bgGradient)
                    val expensesPathBackgroundDecor = BlockRenderable(expensesPathBackgroundBlock)

                    val expensesPathDecor = PathRenderable(expensesPath, drawableArea, pathPaint)

                    ExpensesPathInfo(expensesPathDecor, expensesPathBackgroundDecor, expensesLocMap, expensesDetailsMap).also { (pathDecor, pathBgDecor, pathMap, detailMap) ->
                        renderables += pathBgDecor
                        renderables += pathDecor
                        pathPtsLocMap = pathMap
                        detailsRenderableMap = detailMap
                    }
                }
                TotalsMode.EMPTY -> {
                    // only the bottom scale line
                    val emptyScaleStart = PointF(scaleWidth, drawableArea.bottom)
                    val emptyScaleEnd = PointF(fullWidth, drawableArea.bottom)
                    renderables += LineRenderable(emptyScaleStart, emptyScaleEnd, gridPaint)
                }
            }

            // The new layout is stored before drawing, so later frames skip the build entirely.
            RenderInfo(renderables, pathPtsLocMap, monthWeight / 2f, detailsRenderableMap).also {
                renderInfo = it
            }
        }

        // List order is paint order: first-month line and month labels, then scale lines and
        // values, the average line, the gradient fill and finally the curve.
        info.renderables.forEach { d ->
            d.draw(canvas)
        }
        // The selected tooltip is drawn last, so the bubble covers the curve; a key missing from
        // the map draws nothing.
        selectedKey?.let { key ->
            info.expensesDetailsRenderables[key]?.draw(canvas)
        }
    }

    /**
     * Clears the cache for the new size and, when input is already set, rebuilds the layout
     * straight away. Without input it only clears the cache, and setInput builds the layout once
     * input arrives.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // dimensions have changed, rebuild the render info
        renderInfo = null

        // The input is copied into a local so its smart cast to non-null holds through the whole
        // build.
        val input = expensesInput
        if (input != null && renderInfo == null) {
            val (fullWidth, fullHeight) = getCurrentFullDimensions()

            // calculate relative measurements; all values expressed in actual pixels

            val expenses = if (input.expenses.isEmpty()) {
                val lastMonth = LocalDate.now().minusMonths(1)
                listOf(MonthExpenses2(lastMonth.month, ParcelableMoney.zero()))
            } else {
                input.expenses
            }

            val locale = Locale.getDefault()
            val metrics = resources.displayMetrics
            var pathPtsLocMap = emptyMap<MonthExpenses2, PointF>()
            var detailsRenderableMap = emptyMap<MonthExpenses2, CanvasDecoration>()
            val renderables = mutableListOf<CanvasDecoration>()

            // determine the maximum and minimum amounts of money
            val max = checkNotNull(expenses.maxByOrNull { it.expenses }).expenses.amount
            val min = checkNotNull(expenses.minByOrNull { it.expenses }).expenses.amount
            // Thousands-band example: amounts from 1200 to 7400 give a range of 6200, scale -3 and
            // step 1000, which round to 1000..8000.
            val range = max.toLong() - min.toLong()

            // determine rounding amount
            val rangeRounding = when {
                range < 2000 -> -2 to 100
                range in 2000..49999 -> -3 to 1000
                range in 50000..499999 -> -4 to 10000
                range in 500000..4999999 -> -5 to 100000
                else -> -6 to 1000000
            }

            // round min and max down/up to nearest rounding value for scale, e.g. 190-480 -> 100-500
            val roundMin = min.setScale(rangeRounding.first, RoundingMode.DOWN).toLong()
            val roundMax = max.setScale(rangeRounding.first, RoundingMode.UP).toLong()

            // when the rounded range is an odd multiple of the rounding value, raise the max by one step
            // so that the midpoint stays aligned to the rounding value
            val roundRange = roundMax - roundMin
            val roundDouble = rangeRounding.second.toLong()

            // Continuing 1000..8000: 7 steps is odd, so graphMax becomes 9000 and the mid value
            // 5000.
            val roundMaxDoubled = if (roundRange > roundDouble && (roundRange / roundDouble).toInt() % 2 != 0) {
                roundMax + roundDouble
            } else {
                roundMax
            }
            val roundMid = (roundMaxDoubled + roundMin) / 2

            // scale values: lowest, middle and highest
            val (graphMin, graphHigh, graphMax) = Triple(
                BigDecimal(roundMin),
                BigDecimal(roundMid),
                BigDecimal(roundMaxDoubled)
            )

            // fixed sizes for labels and paddings away from edge
            val graphMaxText = graphMax.formatDecimalWithDefaults(false)
            val graphMaxBounds = Rect().also { bounds ->
                labelPaintRight.getTextBounds(graphMaxText, 0, graphMaxText.length, bounds)
            }
            val tooltipLabelBounds = Rect().also { bounds ->
                tooltipTextPaint.getTextBounds("1", 0, 1, bounds)
            }
            val labelEdgeWidth = graphMaxBounds.width() + labelPadding
            // One dp converted with the display density, for example 3 px at density 3.
            val scaleWidth = labelEdgeWidth + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, metrics)
            val scaleHeight = tooltipLabelBounds.height() + tooltipPadding * 3

            // calculate the drawable area
            val drawableArea = RectF(
                scaleWidth,
                scaleHeight,
                fullWidth,
                fullHeight - labelOffset * 1.5f - labelTextSize
            )

            // month positions along the horizontal axis
            val monthSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, metrics)
            val monthFromPad = monthSpacing + scaleWidth
            val monthWeight = (fullWidth - monthFromPad) / (input.maxMonthCount - 0.5f)
            val monthStart = expenses.last().month
            val monthDef = Month.values().toList()
            val monthsLimited = when {
                monthStart.value >= input.maxMonthCount -> {
                    monthDef.subList(monthStart.value - input.maxMonthCount, monthStart.value)
                }
                else -> {
                    monthDef.subList(monthDef.size - input.maxMonthCount + monthStart.value, monthDef.size) + monthDef.subList(0, monthStart.value)
                }
            }

            val monthsReverseMap = ArrayMap<Month, Float>(input.maxMonthCount).apply {
                monthsLimited.forEachIndexed { idx, month ->
                    val monthX = monthFromPad + idx * monthWeight
                    // month labels go below the drawable area
                    val monthY = drawableArea.bottom + labelTextSize + labelOffset

                    put(month, monthX)

                    if (idx == 0) {
                        // draw vertical line for first month
                        renderables += LineRenderable(PointF(monthX, drawableArea.bottom), PointF(monthX, drawableArea.top), gridPaint)
                    }

                    val labelText = month.getDisplayName(TextStyle.SHORT_STANDALONE, locale)
                    renderables += TextRenderable(labelText, PointF(monthX, monthY), labelPaint)
                }
            }

            when (input.graphMode) {
                TotalsMode.REGULAR -> {
                    // determine vertical offset for scale label values, to line them up with the scale lines:
                    // - the lowest value line sits 20% up from the bottom of the drawable area
                    // - the highest value line sits 10% down from the top of the drawable area
                    val drawableHeight = drawableArea.height()
                    val scaleLowest = 0.1f * drawableHeight + drawableArea.top
                    val scaleHighest = drawableArea.bottom - drawableHeight * 0.2f
                    // text is offset by half its height to center it on the scale line
                    val scaleLabelOffsetY = 0.5f
                    val scaleX = scaleWidth - labelPadding

                    // set up values to show on scale label
                    val scaleLabels = listOf(
                        drawableArea.bottom to null,
                        scaleHighest to graphMin,
                        (scaleLowest + scaleHighest) / 2f to graphHigh,
                        scaleLowest to graphMax
                    )

                    scaleLabels.forEach {
                        val (labelHeight, labelValue) = it

                        val scaleLabelStart = PointF(drawableArea.left, labelHeight)
                        val scaleLabelEnd = PointF(drawableArea.right, labelHeight)
                        renderables += LineRenderable(scaleLabelStart, scaleLabelEnd, gridPaint)

                        if (labelValue != null) {
                            val scaleText = labelValue.formatDecimalWithDefaults(false)
                            val scaleBounds = Rect().also { bounds ->
                                labelPaintRight.getTextBounds(scaleText, 0, scaleText.length, bounds)
                            }
                            val scaleY = labelHeight + scaleBounds.height() * scaleLabelOffsetY

                            val scalePoint = PointF(scaleX, scaleY)
                            renderables += TextRenderable(scaleText, scalePoint, labelPaintRight)
                        }
                    }

                    // scale a range of money values to fit into the drawable area

                    val averageTotal = input.averageTotal
                    val scaleMaxPixels = scaleHighest - scaleLowest

                    val rangeMoney = (graphMax - graphMin).toLong()
                    val scaleAveragePixels = if (rangeMoney != 0L) {
                        val averageMoney = (averageTotal - graphMin).toFloat()
                        averageMoney * scaleMaxPixels / rangeMoney
                    } else {
                        0f
                    }

                    // the average line is measured up from the lowest value line
                    val averageY = scaleHighest - scaleAveragePixels
                    val averageStart = PointF(drawableArea.left, averageY)
                    val averageEnd = PointF(drawableArea.right, averageY)
                    renderables += LineRenderable(averageStart, averageEnd, secondaryGridPaint)

                    val expensesLocMap = ArrayMap<MonthExpenses2, PointF>(expenses.size)
                    val expensesDetailsMap = ArrayMap<MonthExpenses2, CanvasDecoration>(expenses.size)
                    val bottom = drawableArea.bottom
                    val expensesPath = Path()
                    val prevExpenseLoc = PointF()
                    var i = 0
                    expenses.forEach { expensesMap ->
                        val expenseMonth = expensesMap.month

                        // Throws if an entry's month falls outside the window of maxMonthCount
                        // months that ends at the last entry's month.
                        val monthX = checkNotNull(monthsReverseMap[expenseMonth])
                        // perform scaling as first step
                        val rangeMoneyToScale = (graphMax.toLong() - graphMin.toLong())
                        val scaleExpensePixels = if (rangeMoneyToScale != 0L) {
                            val expenseMoney = (expensesMap.expenses.amount - graphMin).toFloat()
                            expenseMoney * scaleMaxPixels / rangeMoneyToScale
                        } else {
                            0f
                        }

                        val expenseY = scaleHighest - scaleExpensePixels
                        if (i++ == 0) {
                            expensesPath.moveTo(monthX, expenseY)
                        } else {
                            val controlX = (prevExpenseLoc.x + monthX) / 2
                            expensesPath.cubicTo(controlX, prevExpenseLoc.y, controlX, expenseY, monthX, expenseY)
                        }
                        val locPoint = PointF(monthX, expenseY)
                        expensesLocMap[expensesMap] = locPoint

                        // tooltip with the month's amount; above the point when it fits, otherwise below
                        val detailText = expensesMap.expenses.formatAmountWithCurrency()
                        val detailBounds = Rect().also { bounds ->
                            tooltipTextPaint.getTextBounds(detailText, 0, detailText.length, bounds)
                        }
                        val detailAbove = locPoint.y - (detailBounds.height() + tooltipPadding * 3) > 0f
                        val arrowSize = tooltipPadding / 2
                        val detailDistance = tooltipPadding + arrowSize + tooltipOffset * 1.5f
                        val detailTextY = if (detailAbove) {
                            locPoint.y - detailDistance
                        } else {
                            locPoint.y + detailBounds.height() + detailDistance
                        }
                        // keep the tooltip inside the horizontal bounds
                        val detailLeft = locPoint.x - detailBounds.width() / 2 - tooltipPadding
                        // Right-edge example: x 980 in a 1000 px view, with text width 60, padding
                        // 8 and shadow 4, gives right = 1018 and a shift of 18 + 4 = 22 to the
                        // left, so the bubble spans 920 to 996.
                        val shiftFromLeft = if (detailLeft - shadowRadius < 0f) -detailLeft + shadowRadius else 0f
                        val detailRight = locPoint.x + detailBounds.width() / 2 + tooltipPadding
                        val detailShift = shiftFromLeft -
                            (if (shadowRadius + detailRight > drawableArea.right) detailRight - drawableArea.right + shadowRadius else 0f)

                        val bubbleLeft = detailLeft + detailShift
                        val bubbleTop = detailTextY - detailBounds.height() - tooltipPadding
                        val bubbleRight = detailRight + detailShift
                        val bubbleBottom = tooltipPadding + detailTextY
                        val bubblePath = Path()
                        bubblePath.moveTo(bubbleLeft, bubbleTop + cornerRadius)
                        bubblePath.quadTo(bubbleLeft, bubbleTop, cornerRadius + bubbleLeft, bubbleTop)
                        if (!detailAbove) {
                            // arrow pointing up to the point
                            bubblePath.lineTo(locPoint.x - arrowSize, bubbleTop)
                            bubblePath.lineTo(locPoint.x, bubbleTop - arrowSize)
                            bubblePath.lineTo(locPoint.x + arrowSize, bubbleTop)
                        }
                        bubblePath.lineTo(bubbleRight - cornerRadius, bubbleTop)
                        bubblePath.quadTo(bubbleRight, bubbleTop, bubbleRight, cornerRadius + bubbleTop)
                        bubblePath.lineTo(bubbleRight, bubbleBottom - cornerRadius)
                        bubblePath.quadTo(bubbleRight, bubbleBottom, bubbleRight - cornerRadius, bubbleBottom)
                        if (detailAbove) {
                            // arrow pointing down to the point
                            bubblePath.lineTo(locPoint.x + arrowSize, bubbleBottom)
                            bubblePath.lineTo(locPoint.x, arrowSize + bubbleBottom)
                            bubblePath.lineTo(locPoint.x - arrowSize, bubbleBottom)
                        }
                        bubblePath.lineTo(cornerRadius + bubbleLeft, bubbleBottom)
                        bubblePath.quadTo(bubbleLeft, bubbleBottom, bubbleLeft, bubbleBottom - cornerRadius)
                        bubblePath.close()

                        val detailLine = LineRenderable(PointF(locPoint.x, drawableArea.bottom), PointF(locPoint.x, drawableArea.top), gridPaint)
                        val detailTextRenderable = TextRenderable(detailText, PointF(locPoint.x + detailShift, detailTextY), tooltipTextPaint)
                        expensesDetailsMap[expensesMap] = BlockRenderable(GraphOverlayDrawer(detailLine, locPoint, this, bubblePath, detailTextRenderable))
                        prevExpenseLoc.set(monthX, expenseY)
                    }

                    val highestLoc = checkNotNull(expensesLocMap[checkNotNull(expenses.maxByOrNull { it.expenses })])
                    val firstLoc = checkNotNull(expensesLocMap[expenses.first()])
                    val lastLoc = checkNotNull(expensesLocMap[expenses.last()])

                    // close the path along the bottom of the drawable area for the gradient fill
                    val backgroundPath = Path(expensesPath)
                    backgroundPath.lineTo(lastLoc.x, bottom)
                    backgroundPath.lineTo(firstLoc.x, bottom)
                    backgroundPath.close()

                    val bgGradient = Paint().apply {
                        style = Paint.Style.FILL
                        shader = LinearGradient(0f, highestLoc.y, 0f, bottom, gradientColor, Color.TRANSPARENT, Shader.TileMode.MIRROR)
                    }

                    val expensesPathBackgroundBlock = GraphClipDrawer(backgroundPath, firstLoc, highestLoc, lastLoc, bottom, bgGradient)
                    val expensesPathBackgroundDecor = BlockRenderable(expensesPathBackgroundBlock)

                    val expensesPathDecor = PathRenderable(expensesPath, drawableArea, pathPaint)

                    ExpensesPathInfo(expensesPathDecor, expensesPathBackgroundDecor, expensesLocMap, expensesDetailsMap).also { (pathDecor, pathBgDecor, pathMap, detailMap) ->
                        renderables += pathBgDecor
                        renderables += pathDecor
                        pathPtsLocMap = pathMap
                        detailsRenderableMap = detailMap
                    }
                }
                TotalsMode.EMPTY -> {
                    // only the bottom scale line
                    val emptyScaleStart = PointF(scaleWidth, drawableArea.bottom)
                    val emptyScaleEnd = PointF(fullWidth, drawableArea.bottom)
                    renderables += LineRenderable(emptyScaleStart, emptyScaleEnd, gridPaint)
                }
            }

            // No invalidate here; the new cache only feeds later draws and touch handling.
            renderInfo = RenderInfo(renderables, pathPtsLocMap, monthWeight / 2f, detailsRenderableMap)
        }
    }

    /**
     * Handles single-finger selection. A touch picks a month whose point lies within half a month
     * step of the finger, a drag moves the selection, and release or cancel may clear it. The
     * method returns true in every case except a rejected ACTION_DOWN, so the view receives the
     * rest of each gesture it accepts, even before a layout exists.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val info = renderInfo
        if (info != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Rejects the gesture when there is nothing to select, as in EMPTY mode, or
                    // when the tolerance is not positive. Returning false at ACTION_DOWN means no
                    // later events of that gesture arrive here.
                    if (!(info.expensesTouchArea > 0f) || info.expensesLocMap.isEmpty()) {
                        return false
                    }

                    val touchX = event.x
                    // Records the down position that ACTION_MOVE measures drift against.
                    this.touchX = touchX
                    if (this.touchX?.let { Math.abs(touchX - it) > touchSlop } == true) {
                        this.touchX = null
                        scrollParent?.requestDisallowInterceptTouchEvent(true)
                    }

                    // Stops at the first point found within ±expensesTouchArea of the finger. With
                    // a tolerance of 82 px, a touch at 400 matches a point at 450 but not one at
                    // 490.
                    for ((month, loc) in info.expensesLocMap) {
                        val nullableTouchArea = touchX - info.expensesTouchArea..touchX + info.expensesTouchArea
                        if (loc.x in nullableTouchArea) {
                            // Tapping a new month selects it and keeps it after release. Tapping
                            // the month already selected sets touchActive, so release clears it
                            // and a second tap toggles the tooltip off.
                            if (month != selectedKey) {
                                touchActive = false
                                selectedKey = month
                                invalidate()
                            } else {
                                touchActive = true
                            }
                            break
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val touchX = event.x
                    // Once the finger has drifted more than touchSlop from the down position, the
                    // scroll parent is asked to stop intercepting, so a horizontal drag over the
                    // graph is not taken over by the list. Clearing touchX makes this happen once
                    // per gesture.
                    if (this.touchX?.let { Math.abs(touchX - it) > touchSlop } == true) {
                        this.touchX = null
                        scrollParent?.requestDisallowInterceptTouchEvent(true)
                    }

                    // A finger between points keeps the current selection; only a match on a
                    // different month changes it.
                    for ((month, loc) in info.expensesLocMap) {
                        val nullableTouchArea = touchX - info.expensesTouchArea..touchX + info.expensesTouchArea
                        if (loc.x in nullableTouchArea) {
                            if (month != selectedKey) {
                                // Dragging from one selected month onto another sets touchActive,
                                // so lifting the finger clears the tooltip. If the drag started
                                // with nothing selected, touchActive stays false and the new
                                // selection remains after release.
                                touchActive = selectedKey != null
                                selectedKey = month
                                invalidate()
                            }
                            break
                        }
                    }
                }
                else -> {
                    // Every other action ends up here: ACTION_UP, ACTION_CANCEL, and also pointer
                    // events of extra fingers, because event.action includes the pointer index
                    // bits for those.
                    val isCancel = event.action == MotionEvent.ACTION_CANCEL
                    // Lets the scroll parent intercept again for the next gesture.
                    scrollParent?.requestDisallowInterceptTouchEvent(false)

                    this.touchX = null

                    // A cancel always clears the selection; an up clears it only when touchActive
                    // is set.
                    if (touchActive || isCancel) {
                        touchActive = false
                        selectedKey = null
                        invalidate()
                    }
                }
            }
        }

        return true
    }

    /**
     * When the parent is cleared, the old one is first allowed to intercept again, so it is not
     * left blocked. Setting a new parent does not touch the previous one.
     */
    fun setScrollParent(recyclerViewScroll: ViewGroup?) {
        if (recyclerViewScroll == null) {
            scrollParent?.requestDisallowInterceptTouchEvent(false)
        }
        this.scrollParent = recyclerViewScroll
    }

    /**
     * Draws one straight segment with a shared Paint. The PointF objects are read at draw time, so
     * changing them later moves the line.
     */
    class LineRenderable(
        private val start: PointF,
        private val end: PointF,
        private val paint: Paint
    ) : CanvasDecoration {
        override fun draw(canvas: Canvas) {
            canvas.drawLine(start.x, start.y, end.x, end.y, paint)
        }
    }

    /**
     * Draws text with its baseline at location.y; the horizontal placement follows the paint's
     * alignment, which is centre or right in this view.
     */
    class TextRenderable(
        private val text: String,
        private val location: PointF,
        private val paint: Paint
    ) : CanvasDecoration {
        override fun draw(canvas: Canvas) {
            canvas.drawText(text, location.x, location.y, paint)
        }
    }

    /**
     * Strokes a path clipped to graphBounds; save and restore keep the clip from affecting
     * decorations drawn after it.
     */
    class PathRenderable(
        private val path: Path,
        private val graphBounds: RectF,
        private val paint: Paint
    ) : CanvasDecoration {
        override fun draw(canvas: Canvas) {
            canvas.save()
            canvas.clipRect(graphBounds)
            canvas.drawPath(path, paint)
            canvas.restore()
        }
    }

    /**
     * Wraps any drawing function as a CanvasDecoration; this view uses it for the gradient fill
     * and the per-entry tooltips.
     */
    class BlockRenderable(
        private val block: (Canvas) -> Unit
    ) : CanvasDecoration {
        override fun draw(canvas: Canvas) {
            block(canvas)
        }
    }

}
