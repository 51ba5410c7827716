package renvaza

import app.mellenix.di.ObdeLinView
import app.listplugin.ViewStatePresenter
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RenvaZaPresenter constructor(
  private val interactor: ObdeLinView
) : ViewStatePresenter<RenvaZaView, RenvaZaPreferenceViewState>() {

  /**
   * Builds item states from observeObdeLinEnabled and routes row clicks to
   * showObdeLinNotice without emitting states.
   */
  override fun initViewStates() {
    val balanceVisibilityStream: Observable<RenvaZaPreferenceViewState> =
      interactor.observeObdeLinEnabled()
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
            .doOnNext { interactor.showObdeLinNotice() }
            .ignoreElements()
            .toObservable<RenvaZaPreferenceViewState>()
        )

    // The merged stream completes only after both sources complete; before that, only the
    // interactor side emits states.
    this.bindActions(balanceStream)
  }
}
