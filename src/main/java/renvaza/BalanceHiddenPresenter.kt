/*
 * Drives the balance hiding row. Each preference value from the interactor becomes a view state,
 * and row clicks from any BalanceHiddenView reach the interactor through a relay registered in
 * actionBindings. The click branch is merged in only so that it shares the bound subscription.
 */
package renvaza

import app.mellenix.di.BalanceHiddenPreferenceView
import app.listplugin.ViewStatePresenter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class BalanceHiddenPresenter constructor(
  private val interactor: BalanceHiddenPreferenceView
) : ViewStatePresenter<BalanceHiddenView, BalanceHiddenPreferenceViewState>() {

  /**
   * Builds item states from observeBalanceHiddenPreferenceEnabled and routes row clicks to
   * showBalanceHiddenPreferenceNotice without emitting states.
   */
  override fun initViewStates() {
    // Each emitted flag is stored unchanged as isBalanceHidden, giving one state per emission.
    val balanceVisibilityStream: Observable<BalanceHiddenPreferenceViewState> =
      interactor.observeBalanceHiddenPreferenceEnabled()
        .map { isVisible -> BalanceHiddenPreferenceViewState(isBalanceHidden = isVisible) }

    // Carries one Unit per click; the binding feeds it from
    // observeAccountBalanceVisibilityModificationClicks on matching views.
    val visibilityModificationRequestStream: PublishSubject<Unit> = PublishSubject.create()

    this.actionBindings += ViewActionBinding(
      relay = visibilityModificationRequestStream,
      binder = BalanceHiddenView::observeAccountBalanceVisibilityModificationClicks,
      matches = { it is BalanceHiddenView }
    )

    // Clicks only trigger the interactor; they emit no view states themselves
    val balanceStream: Observable<BalanceHiddenPreferenceViewState> =
      Observable
        .merge(
          balanceVisibilityStream,
          visibilityModificationRequestStream
            .doOnNext { interactor.showBalanceHiddenPreferenceNotice() }
            .ignoreElements()
            .toObservable<BalanceHiddenPreferenceViewState>()
        )

    // Only the preference stream contributes states, because the click branch completes without
    // emitting.
    this.bindActions(balanceStream)
  }
}
