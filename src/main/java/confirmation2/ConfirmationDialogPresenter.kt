/*
 * Binds the dialog view so that a confirmation click calls interactor.onResume and a decline click
 * calls interactor.onPause. Clicks emit no states; the only state is the initial one carrying the
 * information.
 */
package confirmation2

import app.architect.Presenter
import confirmation.ConfirmationInteractor
import io.reactivex.Observable

class ConfirmationDialogPresenter(
    private val interactor: ConfirmationInteractor,
    private val information: ConfirmationDialogInformation
) : Presenter<ConfirmationDialogView, ConfirmationDialogViewState>() {
    override fun bindIntents() {
        val viewActions = Observable.merge(
            createBinding(ConfirmationDialogView::observeConfirmationClicks)
                .doOnNext { interactor.onResume() }
                .ignoreElements()
                .toObservable<ConfirmationDialogViewState>(),
            createBinding(ConfirmationDialogView::observeDeclineClicks)
                .doOnNext { interactor.onPause() }
                .ignoreElements()
                .toObservable<ConfirmationDialogViewState>()
        )

        // startWith lets the view render the dialog content as soon as it binds, before any click.
        bindViewState(viewActions.startWith(ConfirmationDialogViewState(information = information)))
    }
}
