package app.torbetro

import app.architect.Presenter
import app.retry3.Loadable

class TorbeTroPresenter(
    private val interactor: Loadable,
    private val information: TorbeTroInformation
) : Presenter<TorbeTroView, TorbeTroViewState>() {

    override fun bindIntents() {
        // Retry clicks produce no states, so the only state shown is the initial one carrying the
        // information.
        bindViewState(
            createBinding(TorbeTroView::observeRetryClicks)
                .doOnNext { onRetryClicked() }
                .ignoreElements()
                .toObservable<TorbeTroViewState>()
                .startWith(TorbeTroViewState(information = information))
        )
    }

    /**
     * Every click calls load again; repeated clicks are not filtered here.
     */
    private fun onRetryClicked() {
        interactor.load()
    }
}
