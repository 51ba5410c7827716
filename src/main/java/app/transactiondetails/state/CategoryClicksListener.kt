/*
 * Row view that receives a category view state and emits clicked category ids.
 */
package app.transactiondetails.state

import app.common.ValueConsumer
import io.reactivex.Observable

interface CategoryClicksListener : ValueConsumer<ViewState.CategoryViewState> {
  fun observeCategoryClicks() : Observable<Long>
}
