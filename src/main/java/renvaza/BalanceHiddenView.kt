/*
 * Row contract: shows the balance hiding state and reports row clicks as Unit.
 */
package renvaza

import app.common.ValueConsumer
import io.reactivex.Observable

interface BalanceHiddenView : ValueConsumer<BalanceHiddenPreferenceViewState> {

  fun observeAccountBalanceVisibilityModificationClicks(): Observable<Unit>
}
