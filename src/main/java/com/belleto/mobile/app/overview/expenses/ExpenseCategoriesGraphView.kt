/*
 * Draws expense categories as one horizontal bar with rounded corners, split into colored segments
 * sized by each category's share of spending. Each segment has its icon centered in it and a
 * rounded percentage label below it. Only categories with negative amounts count. setCategories
 * and onSizeChanged rebuild a list of drawing steps from the stored categories and the measured
 * size, and onDraw replays that list. The steps are sorted by their order value, so the clip is
 * saved first and restored before the labels are drawn.
 */
package com.belleto.mobile.app.overview.expenses

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.loading.CanvasDecoration
import expense.resources.hundred
import expensedetails.ExpenseCategory
import overview.R
import java.math.RoundingMode
import kotlin.math.min

internal class ExpenseCategoriesGraphView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attr, defStyle) {

    private val padding = resources.getDimension(R.dimen.overview_category_graph_between_padding)
    private val cornerRadius = resources.getDimension(R.dimen.overview_category_graph_corner_radius)

    private val textPaint = Paint().apply {
        isAntiAlias = true
        typeface = ResourcesCompat.getFont(context, overview.R.font.shared_overview_font_regular)
        textSize = resources.getDimension(R.dimen.overview_category_graph_text_size)
        textAlign = Paint.Align.CENTER
        color = ContextCompat.getColor(context, R.color.colorOverviewCategoryGraphText)
    }

    private val segmentPaint = Paint()
    /**
     * The height of a digit's bounds is used to reserve the label row under the bar.
     */
    private val textHeight: Int = Rect().apply {
        textPaint.getTextBounds("1", 0, 1, this)
    }.height()

    private var categories: List<ExpenseCategory> = listOf()
    private var drawItems: List<CanvasDecoration> = listOf()

    init {
        minimumHeight = resources.getDimensionPixelSize(R.dimen.overview_category_graph_min_height)
    }

    fun setCategories(categories: List<ExpenseCategory>) {
        this.categories = categories
        // Before the first layout the list is left unchanged; onSizeChanged builds it once the
        // view gets a size.
        if (isLaidOut) {
            drawItems = calculateDrawItems()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawItems.forEach { it.draw(canvas) }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawItems = calculateDrawItems()
    }

    private fun calculateDrawItems(): List<CanvasDecoration> {
        if (categories.isEmpty()) return listOf()

        // Expenses are negative, so the total is negative too, and each value divided by it gives
        // a positive fraction.
        val expenseCategories = categories.filter { it.expenses.amount.toFloat() < 0f }
        val expenses = expenseCategories.map { it.expenses.amount.toFloat() }
        val totalExpenses = expenses.sum()

        // When no category has a negative amount there is nothing to divide by, and an empty list
        // draws nothing.
        if (totalExpenses == 0f) return listOf()

        val res = resources
        val theme = context.theme

        val width = measuredWidth.toFloat()
        val minSegmentWidth = 1f
        // Sums only the widths that will be drawn: with width 100 and values -0.5 and -99.5, the
        // 0.5 px segment is dropped, which leaves 99.5.
        val paddings = expenses
            .map { value ->
                val w = value.times(width).div(totalExpenses)
                if (w < minSegmentWidth) 0f else w
            }
            .sum()

        // Skipped segments don't move left forward, so the bar ends at this sum, and clipping to
        // it puts the rounded right corners at the end of the last drawn segment.
        val maxDrawWidth = min(width, paddings)

        val height = measuredHeight.toFloat()
        val paint = segmentPaint
        val textPaint = textPaint
        // For example, height 100, textHeight 10 and padding 5 give a bar from 0 to 80 and a text
        // baseline at (100 - 80) / 2 + 80 + 5 = 95.
        val availableHeight = height - textHeight - padding * 2
        val top = 0f
        val bottom = top + availableHeight
        val textTop = (height - bottom) / 2f + bottom + padding

        val segmentItems = ArrayList<CanvasDecoration>(categories.size)

        // Clip and restore are added first, but sorting moves the restore after all segments and
        // icons.
        segmentItems.add(RoundedRectClip(RectF(0f, 0f, maxDrawWidth, bottom), cornerRadius))
        segmentItems.add(RestoreCanvas)

        var left = 0f
        expenseCategories.zip(expenses).forEach { (category, value) ->
            val fraction = value / totalExpenses
            val segmentWidth = width.times(fraction)

            // small segments won't be shown
            if (segmentWidth < minSegmentWidth) return@forEach

            paint.color = ResourcesCompat.getColor(res, category.colorRes, null)
            val right = left + segmentWidth
            // segmentPaint is recolored for each category, so each rectangle keeps its own copy;
            // sharing it would paint every segment in the last color.
            val segment = RectBackground(RectF(left, top, right, bottom), Paint(paint))
            segmentItems.add(segment)

            val segmentCenterX = left + (segmentWidth / 2f)

            val icon = res.getDrawable(category.iconRes, theme)
            val iconWidth = icon.minimumWidth
            val iconHeight = icon.minimumHeight
            // Centers the icon vertically in the bar, using the drawable's minimum size as its
            // drawn size.
            val iconPadding = (availableHeight - iconHeight) / 2f
            val iconTop = iconPadding
            val iconLeft = segmentCenterX - (iconWidth / 2f)

            // draw the icon only in segments wider than it
            if (iconWidth < segmentWidth) {
                icon.setBounds(
                    iconLeft.toInt(),
                    iconTop.toInt(),
                    (iconLeft + iconWidth).toInt(),
                    (iconTop + iconHeight).toInt()
                )

                segmentItems.add(DrawableIcon(icon))

                val percentage = buildString {
                    // The fraction goes through its string form into a BigDecimal, is multiplied
                    // by hundred and is rounded half-up to a whole number.
                    append(
                        fraction
                            .toString()
                            .toBigDecimal()
                            .times(hundred)
                            .setScale(0, RoundingMode.HALF_UP)
                            .toPlainString()
                    )
                    append("%")
                }

                val bounds = Rect()
                textPaint.getTextBounds(percentage, 0, percentage.length, bounds)
                val textWidth = bounds.width()
                // draw the percentage only in segments wider than it
                if (textWidth < segmentWidth) {
                    segmentItems.add(TextLabel(percentage, segmentCenterX, textTop, textPaint))
                }
            }

            // Only drawn segments move the next left edge, so skipped ones leave no gap.
            left = right
        }

        // sort the list to ensure decorations are drawn in the right order: clipping, background, icon, restore, text
        return segmentItems.sortedWith(compareBy<CanvasDecoration> { it.getOrder() })
    }

    /**
     * Saves the canvas before clipping; RestoreCanvas, with order 3, undoes this after the fills
     * and icons, which keeps them inside the rounded bar.
     */
    private class RoundedRectClip(
        rect: RectF,
        radius: Float
    ) : CanvasDecoration {

        private val type = 0
        private val clipPath = Path().apply {
            addRoundRect(rect, radius, radius, Path.Direction.CW)
        }

        override fun draw(canvas: Canvas) {
            canvas.save()
            canvas.clipPath(clipPath)
        }

        /**
         * sortedWith is stable, so steps that share an order value keep their left-to-right
         * insertion order.
         */
        override fun getOrder(): Int = type
    }

    private class RectBackground(
        private val rect: RectF,
        private val paint: Paint
    ) : CanvasDecoration {

        private val type = 1

        override fun draw(canvas: Canvas) = canvas.drawRect(rect, paint)
        override fun getOrder(): Int = type
    }

    private class DrawableIcon(private val drawable: Drawable) : CanvasDecoration {

        private val type = 2

        override fun draw(canvas: Canvas) = drawable.draw(canvas)
        override fun getOrder(): Int = type
    }

    /**
     * Stub decoration for returning to outside the clip bounds
     */
    private object RestoreCanvas : CanvasDecoration {

        /**
         * Restores the single state saved by RoundedRectClip, so each list has one matching save
         * and restore.
         */
        private val type = 3

        override fun draw(canvas: Canvas) = canvas.restore()
        override fun getOrder(): Int = type
    }

    private class TextLabel(
        val text: String,
        private val x: Float,
        private val y: Float,
        private val paint: Paint
    ) : CanvasDecoration {

        /**
         * The highest order value places labels after the restore, so the bar's clip cannot cut
         * them.
         */
        private val type = 10

        override fun draw(canvas: Canvas) = canvas.drawText(text, x, y, paint)
        override fun getOrder(): Int = type
    }
}
