/*
 * Presents the saving-methods list as a list of row view states. Interactor state and round-up
 * change requests become partial states, row clicks only call the interactor, and all four streams
 * are merged and reduced into the current row list. A round-up change emits a loading flag before
 * its load and clears it afterwards. When the load returns an error result or fails, it also asks
 * the listener to show a message. The reducer carries a round-up row's loading flag across info
 * updates, so a pending change stays visible.
 */
package app.factories.bundle

import app.factories.bundle.OverviewSavingMethodsViewState.HeaderViewState
import app.factories.bundle.OverviewSavingMethodsViewState.PartialState
import app.factories.bundle.OverviewSavingMethodsViewState.PartialState.RoundUpLoading
import app.factories.bundle.OverviewSavingMethodsViewState.PartialState.TwoFlagState
import app.factories.bundle.OverviewSavingMethodsViewState.RegularTopUpViewState
import app.factories.bundle.OverviewSavingMethodsViewState.RoundUpViewState
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.errorResultMessage
import app.listplugin.throwableMessage
import app.overview.savingmethods.OverviewSavingMethodsInfo
import app.overview.savingmethods.OverviewSavingMethodsView
import app.overview.savingmethods.RoundUpStateChange
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.QueryResult.ErrorResult
import functional.util.QueryResult.QuerySuccess
import functional.util.Some
import functional.util.optionalOf
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SavingMethodsPresenter(
  private val interactor: OverviewSavingMethodsView,
  private val listener: ListPluginViewStateStore
) : ViewStatePresenter<Any, OverviewSavingMethodsViewState>() {

  override fun initViewStates() {
    val savingMethodsInfoStream: Observable<PartialState> = interactor.observeState()
      .map { toPartialState(it) }

    // switchMap drops the result of an earlier round-up change when a newer request arrives.
    val roundUpStateChangeStream = interactor.observeRequests()
      .switchMap { changeRoundUpState(it) }

    // click streams only trigger interactor calls and emit no partial states
    val roundUpClickStream = bindInputObservable<Unit, RoundUpScreen>(RoundUpScreen::observeRoundUpClicks)
      .doOnNext { onRoundUpClick() }
      .ignoreElements()
      .toObservable<PartialState>()
    val regularTopUpClickStream = bindInputObservable<Unit, RegularTopUpScreen>(RegularTopUpScreen::observeRegularTopUpClicks)
      .doOnNext { onRegularTopUpClick() }
      .ignoreElements()
      .toObservable<PartialState>()

    // scan starts from an empty list, and skip(1) stops that seed from being published as a view
    // state before any partial state arrives.
    val viewStates = Observable.mergeArray(savingMethodsInfoStream, roundUpStateChangeStream, roundUpClickStream, regularTopUpClickStream)
      .scan(emptyList(), this::viewStateReduce)
      .skip(1)

    setViewStateObservable(viewStates)
  }

  /**
   * Absent info becomes Idle, which clears the list; present info becomes a TwoFlagState built
   * with the regular top-up flag first and the round-up flag second.
   */
  private fun toPartialState(savingMethodsInfo: Optional<OverviewSavingMethodsInfo>): PartialState {
    return savingMethodsInfo.let { optional ->
      when (optional) {
        Absent -> Absent
        is Some -> optionalOf(optional.value.let { TwoFlagState(it.isRegularTopupsEnabled, it.isRoundUpsEnabled) })
      }
    }.let { optional ->
      when (optional) {
        Absent -> PartialState.Idle
        is Some -> optional.value
      }
    }
  }

  private fun onRoundUpClick() {
    interactor.hideLoading()
  }

  private fun onRegularTopUpClick() {
    interactor.showLoading()
  }

  private fun viewStateReduce(
    oldViewStates: List<OverviewSavingMethodsViewState>,
    contentState: PartialState
  ): List<OverviewSavingMethodsViewState> {
    return when (contentState) {
      is TwoFlagState -> {
        // Capacity 3 covers the most rows: header, regular top-up and round-up. Example: if the
        // old round-up row is loading, TwoFlagState(false, true) gives a header plus a round-up
        // row that is enabled and still loading.
        ArrayList<OverviewSavingMethodsViewState>(3).apply {
          add(HeaderViewState())
          if (contentState.isFirstFlag) add(RegularTopUpViewState())

          val roundUpViewState = oldViewStates.firstOrNull { it is RoundUpViewState }

          val isLoading = (roundUpViewState as? RoundUpViewState)?.isLoading ?: false

          add(RoundUpViewState(contentState.isSecondFlag, isLoading))
        }
      }
      is RoundUpLoading -> oldViewStates.map { if (it is RoundUpViewState) it.copy(isLoading = contentState.loading) else it }
      PartialState.Idle -> emptyList()
      else -> oldViewStates
    }
  }

  private fun changeRoundUpState(stateChange: RoundUpStateChange): Observable<PartialState> {

    // The loading flag is emitted before the load result, and a failed load becomes a message
    // request plus loading false instead of ending the merged stream.
    return interactor.loadState(stateChange)
      .flatMapObservable { queryResult -> roundUpQueryResultStream(queryResult) }
      .startWith(RoundUpLoading(true))
      .onErrorResumeNext { e: Throwable -> onRoundUpError(e) }
  }

  /**
   * Every outcome ends loading; only an error result also asks the listener to display its
   * message.
   */
  private fun roundUpQueryResultStream(
    queryResult: QueryResult
  ): ObservableSource<PartialState> = when (queryResult) {
    QuerySuccess -> {
      Observable.just<PartialState>(RoundUpLoading(false))
    }
    is ErrorResult -> {
      val message = errorResultMessage(queryResult)

      // The message request runs when the stream is subscribed, just before loading false is
      // emitted.
      Observable.fromCallable<PartialState> {
        listener.requestMessageDisplay(message)

        RoundUpLoading(false)
      }
    }
    else -> Observable.just<PartialState>(RoundUpLoading(false))
  }

  private fun onRoundUpError(e: Throwable): ObservableSource<PartialState> {
    val message = throwableMessage(e)
    return Observable.fromCallable<PartialState> {
      listener.requestMessageDisplay(message)

      RoundUpLoading(false)
    }
  }
}
