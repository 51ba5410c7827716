/*
 * Defines the accounts screen view. It receives OverviewDetailedViewState values through
 * ValueConsumer and exposes each user action as an Observable: Unit for plain taps, and String for
 * ids, names or IBANs.
 */
package accounts.overview

import app.common.ValueConsumer
import app.listplugin.SnackbarAction
import io.reactivex.Observable

interface AccountsView : ValueConsumer<OverviewDetailedViewState> {

  fun observeBackClicks(): Observable<Unit>

  fun observeCreditLimitClicks(): Observable<Unit>

  /**
   * Selections arrive as SnackbarAction values rather than as plain ids.
   */
  fun observeAccountSelections(): Observable<SnackbarAction>

  fun observeAccountIdClicks(): Observable<String>

  fun observeSelectedAccountId(): Observable<String>

  fun observeAccountNameClicks(): Observable<String>

  fun observeCurrencyClicks(): Observable<Unit>

  fun observeAddAccountClicks(): Observable<Unit>

  fun observeRefreshes(): Observable<Unit>

  fun observeIbanCopies(): Observable<String>
}
