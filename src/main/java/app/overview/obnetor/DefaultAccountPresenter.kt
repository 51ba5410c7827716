/*
 * Drives the default account preference item by merging two streams into one view state: the
 * interactor's observed default flag, and the outcome of clicks that set this account as default.
 * Each click switches to a new setAsDefault request that first emits loading true, then emits
 * loading false on success or error, and reports any error message to the list listener. The
 * merged partial states are folded by scan into a view state and bound to the view.
 */
package app.overview.obnetor

import obnetor.DefaultAccountPreferenceInteractor
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.errorResultMessage
import app.overview.obnetor.DefaultAccountPreferenceViewState.PartialState
import app.overview.obnetor.DefaultAccountPreferenceViewState.PartialState.DefaultAccountChanged
import app.overview.obnetor.DefaultAccountPreferenceViewState.PartialState.LoadingChanged
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.QueryResult.ErrorResult
import functional.util.Some
import functional.util.errorDetails
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Plugin view state presenter which handles setting this account as the app's default account.
 */
class DefaultAccountPresenter(
    private val interactor: DefaultAccountPreferenceInteractor,
    private val listener: ListPluginViewStateStore
) : ViewStatePresenter<DefaultAccountView, DefaultAccountPreferenceViewState>() {

    companion object {

        /**
         * Turns a request failure into an ErrorResult value so the error does not terminate the
         * merged stream; startWith puts LoadingChanged(true) ahead of the result.
         */
        private fun setDefaultAccountRequest(
            it: Unit,
            presenter: DefaultAccountPresenter
        ): Observable<PartialState> = presenter.interactor
            .setAsDefault()
            .toObservable()
            .onErrorReturn { it.toErrorQueryResult() }
            .flatMap { it.handleQueryResult(presenter) }
            .startWith(LoadingChanged(true))

        private fun Throwable.toErrorQueryResult(): QueryResult = ErrorResult(errorDetails(this))

        /**
         * Runs the listener notification for the result, then emits LoadingChanged(false), so
         * loading is cleared after both success and error.
         */
        private fun QueryResult.handleQueryResult(
            presenter: DefaultAccountPresenter
        ): Observable<PartialState> = Completable
            .fromAction { presenter.notifyListenerOfResult(this) }
            .andThen(
                Observable.just(
                    LoadingChanged(false)
                )
            )

        private fun DefaultAccountPresenter.notifyListenerOfResult(result: QueryResult) {
            when (result) {
                is ErrorResult -> listener.emitMessage(result.errorResultMessage())
                else -> Unit
            }
        }

        /**
         * Absent means no stored value and is treated as not being the default account.
         */
        private fun Optional<Boolean>.toPartialState() = DefaultAccountChanged(
            isDefaultAccount = when (this) {
                Absent -> false
                is Some -> value
            }
        )

    }

    override fun initViewStates() {
        val setDefaultAccountRequest = viewAction(DefaultAccountView::observeSetDefaultAccountClicks)

        val setDefaultAccountViewState = setDefaultAccountRequest
            .switchMap { setDefaultAccountRequest(it, this) }

        val observeDefaultAccountViewState = interactor
            .observeDefaultState()
            .map { it.toPartialState() }

        val combinedStateValues = Observable.merge(
            observeDefaultAccountViewState,
            setDefaultAccountViewState
        )

        // Starts from the default state (not default, not loading); skip(1) drops that seed so
        // only states derived from real updates reach the view.
        val combinedStates = combinedStateValues
            .scan(DefaultAccountPreferenceViewState(), ::viewStateReduce)
            .skip(1)

        bindViewState(combinedStates)
    }

    private fun viewStateReduce(
        previous: DefaultAccountPreferenceViewState,
        update: PartialState
    ): DefaultAccountPreferenceViewState = when (update) {
        is DefaultAccountChanged -> previous.copy(isDefaultAccount = update.isDefaultAccount)
        is LoadingChanged -> previous.copy(loading = update.isLoading)
    }

}
