package qrcode

import app.common.ValueConsumer
import io.reactivex.Observable

/*
    Provides events to be observed
 */
interface QrCodeEvents : ValueConsumer<QRCodeViewState> {
    /**
     * Each emission makes the presenter call interactor.onClose.
     */
    fun observeFinishRequests(): Observable<Unit>
}
