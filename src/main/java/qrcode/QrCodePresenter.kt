/*
 * Maps the interactor's content into QR view states and closes the screen when the view asks to
 * finish. Finish events only trigger onClose and emit no state into the merged stream.
 */
package qrcode

import app.architect.Presenter
import io.reactivex.Observable
import screens.ResultActionHandler

class QrCodePresenter (
    private val interactor: ResultActionHandler
) : Presenter<QrCodeEvents, QRCodeViewState>() {

    override fun bindIntents() {
        val info = interactor.observeContent()
            .map(::QRCodeViewState)
            .toObservable()

        val finishRequests = createBinding(QrCodeEvents::observeFinishRequests)
            .doOnNext(this::onFinish)
            .ignoreElements()
            .toObservable<QRCodeViewState>()
        bindViewState(Observable.merge(info, finishRequests))
    }

    private fun onFinish(ignore: Unit) {
        interactor.onClose()
    }
}
