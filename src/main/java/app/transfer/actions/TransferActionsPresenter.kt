/*
 * Presenter for the transfer actions list. Each action list from the interactor becomes a
 * one-element list of view states. Each action clicked in the view is passed to
 * interactor.addAction. Both streams are merged and subscribed as the view states.
 */
package app.transfer.actions

import app.listplugin.ViewStatePresenter
import app.transfer.actions2.TransferActionsInteractor
import com.belleto.mobile.business.transfer.plugins.actions.TransferAction
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

private typealias TransferActionsViewStates = List<TransferActionsViewState>

class TransferActionsPresenter(
    private val interactor: TransferActionsInteractor
) : ViewStatePresenter<TransferActionsView, TransferActionsViewState>() {

  override fun initViewStates() {
    val actionsStream = interactor.observeActions()
        .map { it.toViewState() }

    // Clicks pass through this subject, so the click stream exists before any view is bound; the
    // binding kept in binderDisposables connects the view's observeActionClicks to it.
    val actionClickRelay = PublishSubject.create<TransferAction>()
    binderDisposables.add(
        ViewActionBinding(actionClickRelay, TransferActionsView::observeActionClicks) { it is TransferActionsView }
    )

    // Kept only for the addAction side effect: ignoreElements drops the clicks, so this stream
    // adds no states to the merge.
    val actionClickStream = actionClickRelay
        .doOnNext(interactor::addAction)
        .ignoreElements()
        .toObservable<TransferActionsViewStates>()

    subscribeViewStates(Observable.merge(actionsStream, actionClickStream))
  }

  // Wraps the whole list in one state: for example, three actions give a single
  // TransferActionsViewState holding those three items.
  private fun List<TransferAction>.toViewState(): TransferActionsViewStates {
    val viewState = TransferActionsViewState(items = this)
    return listOf(viewState)
  }
}
