/*
 * Builds the agreements list's view states by merging four streams. Interactor data is mapped to
 * rows, a query runs on each full refresh, and clicks are routed into interactor calls. The merged
 * stream is passed to setViewStateObservable.
 */
package agreements

import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.observeQueryResult
import business.agreements.AgreementsData
import business.agreements.AgreementsInteractor
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AgreementsPresenter(
  private val interactor: AgreementsInteractor,
  private val listener: ListPluginViewStateStore
) : ViewStatePresenter<Any, AgreementsViewState>() {

  override fun initViewStates() {
    val agreementsDataStream =
      interactor.observeAgreements()
        .map { it.mapToItems() }

    // Each full refresh starts a new agreements query; flatMap keeps earlier queries running
    // alongside later ones.
    val queryStream = listener.fullRefreshStream()
      .flatMap { queryAgreements() }

    // The subject lets view clicks be bound after the stream is built; the binding attaches it to
    // any view that is an AgreementsView.
    val openAppClicks = PublishSubject.create<Unit>()
    actionBindings().add(
      ViewActionBinding(
        openAppClicks,
        AgreementsView::observeOpenMPosAppClicks,
        { it is AgreementsView }
      )
    )

    // Click streams only trigger side effects and emit no view states
    val openAppClickStream = openAppClicks
      .doOnNext { onPairClicked() }
      .ignoreElements()
      .toObservable<List<AgreementsViewState>>()

    val manageAppClicks = PublishSubject.create<Unit>()
    actionBindings().add(
      ViewActionBinding(
        manageAppClicks,
        AgreementsView::observeManageMPosAppClicks,
        { it is AgreementsView }
      )
    )

    val manageAppClickStream = manageAppClicks
      .doOnNext { onUnpairClicked() }
      .ignoreElements()
      .toObservable<List<AgreementsViewState>>()

    val viewStates = Observable.merge(
      agreementsDataStream,
      queryStream,
      openAppClickStream,
      manageAppClickStream
    )

    setViewStateObservable(viewStates)
  }

  private fun AgreementsData.mapToItems(): List<AgreementsViewState> {
    // When agreements are hidden the list gets no rows. Otherwise it gets a header row followed by
    // the app row built from the installed flag.
    return if (this.showAgreements()) {
      listOf(
        AgreementsViewState.MPosAgreementsHeaderViewState(),
        AgreementsViewState.MPosAppViewState(hasAppInstalled())
      )
    } else {
      emptyList()
    }
  }

  private fun queryAgreements() =
    interactor.getAgreementsQuery().observeQueryResult<List<AgreementsViewState>>(listener)

  private fun onPairClicked() {
    interactor.onOpenAppClicked()
  }

  private fun onUnpairClicked() {
    interactor.onManageAppClicked()
  }

}
