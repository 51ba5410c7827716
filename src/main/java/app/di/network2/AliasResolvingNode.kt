/*
 * Presenter for the alias resolving screen. It merges interactor alias names, back clicks and
 * retry clicks into partial states, folds them with viewStateReduce into full view states, and
 * binds the result to the AliasResolvingUi.
 */
package app.di.network2

import alias3.AliasResolvingView as AliasResolvingInteractor
import app.architect.Presenter
import app.di.network2.AliasResolvingViewState.PartialState
import app.di.network2.AliasResolvingViewState.PartialState.ErrorPartialState
import app.di.network2.AliasResolvingViewState.PartialState.LoadingPartialState
import io.reactivex.Observable

class AliasResolvingNode(
    private val interactor: AliasResolvingInteractor
) : Presenter<AliasResolvingUi, AliasResolvingViewState>() {

    override fun bindIntents() {
        // Each aliasNames emission becomes an error state. Back clicks only call showLoading on
        // the interactor and emit no state, because ignoreElements drops them.
        val viewStates: Observable<AliasResolvingViewState.PartialState> =
            Observable.merge(

                interactor.aliasNames().map(::ErrorPartialState),

                createBinding(AliasResolvingUi::observeBackClicks)
                    .doOnNext {
                        interactor.showLoading()
                    }
                    .ignoreElements()
                    .toObservable(),

                createBinding(AliasResolvingUi::observeRetryClicks)
                    .map {
                        // A retry click calls hideLoading on the interactor and then emits a state
                        // with loading set to true.
                        interactor.hideLoading()

                        LoadingPartialState(true)
                    }
            )

        val states = viewStates
            .scan(AliasResolvingViewState(), this::viewStateReduce)
            .skip(1)

        bindViewState(this, states)
    }

    private fun viewStateReduce(
        viewState: AliasResolvingViewState,
        partialState: PartialState
    ): AliasResolvingViewState {
        // A loading state clears the error and an error state turns loading off, so no reduced
        // state has both.
        return when(partialState) {
            is LoadingPartialState -> viewState.copy(loading = partialState.loading, error = null)
            is ErrorPartialState -> viewState.copy(error = partialState.error, loading = false)
        }
    }
}
