/*
 * Consumes view states and exposes the screen's back, edit, remove and add-row click sources as
 * o_2 values.
 */
package app.pfm.split

import app.common.ValueConsumer
import b40.o_2

interface PfmSplitCategoryView : ValueConsumer<PfmSplitCategoryViewState> {
    val backEvents: o_2<Unit>
    val categoryClicks: o_2<Long>
    val removeCategoryClicks: o_2<Long>
    val unitClicks: o_2<Unit>
}
