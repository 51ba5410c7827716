/*
 * Turns the interactor's overview data and status checks into one AliasViewState stream for the
 * view. Overview models become Resolved partial states, and each linked-accounts emission starts a
 * status check that yields Idle and, on error, Failure and Reset. The two click streams only call
 * the interactor. All partial states are merged and folded by scan into the previous state, so
 * each emitted state keeps the fields that a later partial state leaves alone.
 */
package alias

import alias.AliasViewState.PartialState
import alias.AliasViewState.PartialState.Failure
import alias.AliasViewState.PartialState.Idle
import alias.AliasViewState.PartialState.Reset
import alias.AliasViewState.PartialState.Resolved
import app.alias.AliasOverview
import app.alias.AliasOverviewActions
import app.architect.Presenter
import app.loading.MessageDisplayController
import functional.util.QueryResult
import b40.Observable
import io.reactivex.ObservableSource

class AliasPresenter(
    private val interactor: AliasOverviewActions
) : Presenter<AliasView, AliasViewState>() {

    private val stateEmitter = MessageDisplayController()

    override fun bindIntents() {
        val overviewStream = interactor.getAliasOverview().map(::toPartialState)
        val linkedAccountsStream = interactor.getLinkedAccounts().j1(::loadUnlinkStatus)
        // These click streams emit no states: ignoreElements drops every item, so they only run
        // their side effect while staying subscribed as part of the merged stream.
        val unlinkBtnClickStream = createBinding(AliasView::observeUnlinkClicks)
            .doOnNext { onUnlinkClicked() }
            .ignoreElements()
            .toObservable<PartialState>()

        val backBtnClicks = createBinding(AliasView::observeBackClicks)
            .doOnNext { onBackClicked() }
            .ignoreElements()
            .toObservable<PartialState>()

        val programStream = Observable.merge(
            backBtnClicks,
            unlinkBtnClickStream,
            linkedAccountsStream,
            overviewStream,
        )

        // Worked case: from loading false, Idle gives loading true with no error, Failure(e) then
        // gives loading false with error e, and Reset clears the error while loading stays false.
        programStream
            .scan(AliasViewState()) { prevState, thisState ->
                when (thisState) {
                    is Resolved -> prevState.copy(
                        phoneNumber = thisState.phoneNumber,
                        linkedAccount = thisState.linkedAccount
                    )
                    Idle -> prevState.copy(loading = true, queryError = null)
                    is Failure -> prevState.copy(loading = false, queryError = thisState.error)
                    Reset -> prevState.copy(queryError = null)
                }
            }
            // scan emits the seed first; it is not a real state
            .skip(1)
            .let(::bindViewState)
    }

    private fun toPartialState(model: AliasOverview): PartialState {
        with(model) {
            return Resolved(phoneNumber, linkedAccount)
        }
    }

    /**
     * The Unit argument is unused, and startWith puts Idle ahead of any status result, so the
     * loading flag is set first.
     */
    private fun loadUnlinkStatus(unit: Unit): ObservableSource<PartialState> {
        return interactor.getCurrentStatus()
            .T()
            .b0(::mapQueryResult)
            .startWith(Idle)
    }

    private fun mapQueryResult(queryResult: QueryResult): ObservableSource<PartialState> {
        return when (queryResult) {
            is QueryResult.ErrorResult -> stateEmitter.messageDisplayStream<PartialState>(
                Failure(error = queryResult.error),
                Reset
            )
            // A success (under either of its names) adds no state.
            else -> Observable.V()
        }
    }

    private fun onUnlinkClicked() {
        interactor.onUnlink()
    }

    private fun onBackClicked() {
        interactor.onBack()
    }
}
