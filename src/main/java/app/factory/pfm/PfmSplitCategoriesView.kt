/*
 * Dismissible view contract for split categories: callers set or remove a category by id or clear
 * the allocation, and observe the selected transaction and the split state as streams.
 */
package app.factory.pfm

import app.overview4.EnrichedTransaction
import io.reactivex.Observable

interface PfmSplitCategoriesView : Dismissible {
    fun setCategoryId(categoryId: Long)

    val selectedCategory: Observable<EnrichedTransaction>

    fun removeCategory(categoryId: Long)

    fun clearAllocation()

    /**
     * Emits the categories, the unallocated amount and the edit permission together in one
     * PfmSplitCategoryInfo.
     */
    val splitCategoriesState: Observable<PfmSplitCategoryInfo>
}
