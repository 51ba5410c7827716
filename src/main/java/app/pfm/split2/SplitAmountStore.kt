/*
 * Storage contract for a split BigDecimal amount, which can be saved, updated, cleared and
 * observed as an Observable.
 */
package app.pfm.split2

import io.reactivex.Observable
import b40.w_2
import java.math.BigDecimal

interface SplitAmountStore {
    fun saveSplitAmount(amount: BigDecimal): w_2<Boolean>
    fun clear()
    fun observeSplitAmount(): Observable<BigDecimal>
    fun updateSplitAmount(amount: BigDecimal)
}
