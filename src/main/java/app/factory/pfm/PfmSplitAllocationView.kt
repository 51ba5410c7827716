/*
 * View contract for splitting an amount across categories: it adds or removes a split, shows the
 * unallocated remainder with its category ids, and shows a preview.
 */
package app.factory.pfm

import app.router.BaseView
import app.zenrivia.CategoryId
import java.math.BigDecimal

interface PfmSplitAllocationView : BaseView {
    /**
     * categoryId is a raw Long here, while setUnallocatedAmount takes CategoryId values.
     */
    fun addSplit(categoryId: Long, amount: BigDecimal)

    fun removeSplit()

    fun setUnallocatedAmount(amount: BigDecimal, categoryIds: Set<CategoryId>)

    fun showPreview()
}
