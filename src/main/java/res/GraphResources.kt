/*
 * Maps the expenses graph's colour, size and font names to resource ids. Several names share one
 * resource, so editing that resource changes each of them, as with dotColor and
 * tooltipBackgroundColor on R.color.background.
 */
package res

import lv.belleto.mobile.R

/** The overview totals' expenses graph's colours (ExpensesGraphView). */
object ColorResources {
    val gridColor: Int = R.color.totals_graph_grid
    val secondaryGridColor: Int = R.color.totals_graph_average
    val labelColor: Int = R.color.colorOverviewCategoryGraphText
    val pathColor: Int = R.color.brand_orange
    val gradientColor: Int = R.color.totals_graph_fill
    val tooltipBackgroundColor: Int = R.color.background
    val shadowColor: Int = R.color.ArticleSeparatorGradientStart
    val dotColor: Int = R.color.background
    /**
     * Shares R.color.brand_orange with pathColor, so the outline and the path change together.
     */
    val outlineColor: Int = R.color.brand_orange
    val highlightColor: Int = R.color.totals_graph_highlight
}

/** The expenses graph's sizes. */
object DimenResources {
    val strokeWidth: Int = R.dimen.totals_graph_stroke_width
    val pathStrokeWidth: Int = R.dimen.DIMEN_AWAITING_STROKE_WIDTH
    val labelTextSize: Int = R.dimen.overview_category_graph_text_size
    /**
     * labelOffset, labelPadding, shadowRadius and tooltipOffset all point to space0_5. To change
     * one of them alone, give it its own dimen.
     */
    val labelOffset: Int = R.dimen.space0_5
    val labelPadding: Int = R.dimen.space0_5
    val tooltipPadding: Int = R.dimen.totals_graph_tooltip_padding
    val shadowRadius: Int = R.dimen.space0_5
    val cornerRadius: Int = R.dimen.overview_category_graph_corner_radius
    val tooltipOffset: Int = R.dimen.space0_5
    /**
     * Same resource as strokeWidth.
     */
    val outlineStrokeWidth: Int = R.dimen.totals_graph_stroke_width
}

/** The expenses graph's label font. */
object FontResources {
    val regular: Int = R.font.shared_overview_font_regular
}
