/*
 * Gives the input dialog one view state built from the interactor's current title and the given
 * information, and turns dialog events into title changes: cancelling clears the title, and
 * confirming sets it to the entered text.
 */
package app.provider.core

import app.architect.Presenter
import io.reactivex.Observable
import app.session.TitledView

class InputDialogPresenter(
    private val interactor: TitledView,
    private val information: InputInformation
) : Presenter<InputDialogView, InputDialogViewState>() {
    override fun bindIntents() {
        // ignoreElements makes both event streams side-effect-only, so the startWith state is the
        // only one the view ever receives.
        val cancelClicksStream = createBinding(InputDialogView::observeCancelClicks)
            .doOnNext { interactor.clearTitle() }
            .ignoreElements()
            .toObservable<InputDialogViewState>()

        val clickStream = createBinding(InputDialogView::observeInputConfirmationClicks)
            .doOnNext { interactor.setTitle(it) }
            .ignoreElements()
            .toObservable<InputDialogViewState>()

        val viewStateStream = Observable
            .merge(cancelClicksStream, clickStream)
            .startWith(InputDialogViewState(interactor.getTitle(), information))

        bindViewState(this, viewStateStream)
    }
}
