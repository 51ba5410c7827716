package renvaza

import app.mellenix.di.BalanceHiddenPreferenceView
import app.listplugin.ViewStatePresenter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RenvaZaPresenter constructor(
  private val interactor: BalanceHiddenPreferenceView
) : ViewStatePresenter<RenvaZaView, RenvaZaPreferenceViewState>() {

  /**
   * Builds item states from observeBalanceHiddenPreferenceEnabled and routes row clicks to
   * showBalanceHiddenPreferenceNotice without emitting states.
   */
  override fun initViewStates() {
    val balanceVisibilityStream: Observable<RenvaZaPreferenceViewState> =
      interactor.observeBalanceHiddenPreferenceEnabled()
        .map { isVisible -> RenvaZaPreferenceViewState(isBalanceHidden = isVisible) }

    // The action binding below feeds clicks into this from views that pass the filter.
    val visibilityModificationRequestStream: PublishSubject<Unit> = PublishSubject.create()

    this.actionBindings += ViewActionBinding(
      relay = visibilityModificationRequestStream,
      binder = RenvaZaView::observeAccountBalanceVisibilityModificationClicks,
      matches = { it is RenvaZaView }
    )

    // Clicks only trigger the interactor; they emit no view states themselves
    val balanceStream: Observable<RenvaZaPreferenceViewState> =
      Observable
        .merge(
          balanceVisibilityStream,
          visibilityModificationRequestStream
            .doOnNext { interactor.showBalanceHiddenPreferenceNotice() }
            .ignoreElements()
            .toObservable<RenvaZaPreferenceViewState>()
        )

    // The merged stream completes only after both sources complete; before that, only the
    // interactor side emits states.
    this.bindActions(balanceStream)
  }
}
