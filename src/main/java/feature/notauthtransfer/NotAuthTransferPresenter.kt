/*
 * Binds a view-state stream that dismisses through the interactor on each login click.
 * ignoreElements drops the clicks, so no state is ever emitted, and only completion or an error
 * passes on.
 */
package feature.notauthtransfer

import app.architect.Presenter
import app.screens.Dismissable

class NotAuthTransferPresenter(private val interactor: Dismissable) :
    Presenter<NotAuthTransferView, NotAuthTransferViewState>() {

    override fun bindIntents() {
        val stream = action(NotAuthTransferView::observeLoginClicks)
            .doOnNext { interactor.dismiss() }
            .ignoreElements()
            .toObservable<NotAuthTransferViewState>()
        bindViewState(stream)
    }
}
