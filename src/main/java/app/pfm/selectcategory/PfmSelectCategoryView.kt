/*
 * Declares the view's click streams that the presenter observes, and receives the resulting view
 * states.
 */
package app.pfm.selectcategory

import app.common.ValueConsumer
import io.reactivex.Observable

internal interface PfmSelectCategoryView : ValueConsumer<PfmSelectCategoryViewState> {
    fun observeBackClicks(): Observable<Unit>
    fun observeExpenseCategoryClicks(): Observable<Long>
    fun observeGroupClicks(): Observable<Long>
}
