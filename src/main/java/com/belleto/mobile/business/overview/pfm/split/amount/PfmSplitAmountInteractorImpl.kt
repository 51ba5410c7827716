/*
 * Checks and reports a split amount for a category action. The amount offered to observers is
 * maxAmount. A proposed amount is accepted only when it is above zero and no more than maxAmount.
 * updateSplitAmount hands the amount to the listener together with splitId, and clear dismisses
 * the listener's action.
 */
package com.belleto.mobile.business.overview.pfm.split.amount

import app.category.CategoryActionView
import app.pfm.split2.PfmSplitAmountResult
import app.pfm.split2.SplitAmountAction
import app.pfm.split2.SplitAmountStore
import app.router.RouterInteractor
import io.reactivex.Observable
import io.reactivex.Observable.just
import io.reactivex.Single
import io.reactivex.Single.fromCallable
import java.math.BigDecimal

class PfmSplitAmountInteractorImpl(
  private val splitId: Long,
  private val maxAmount: BigDecimal,
  private val listener: CategoryActionView
): RouterInteractor<SplitAmountAction>(), SplitAmountStore {

  override fun clear() {
    listener.dismissCategoryAction()
  }

  override fun observeSplitAmount(): Observable<BigDecimal> {
    return just(maxAmount)
  }

  override fun saveSplitAmount(amount: BigDecimal): b40.w_2<Boolean> {
    // With maxAmount 100, the amounts 0 and 100.01 give false, while 0.01 and 100 give true; the
    // comparison runs inside fromCallable.
    return b40.w_2.from(fromCallable { amount > BigDecimal.ZERO && amount <= maxAmount })
  }

  override fun updateSplitAmount(amount: BigDecimal) {
    listener.categoryActionExecutedSuccessfully(PfmSplitAmountResult(splitId, amount))
  }
}
