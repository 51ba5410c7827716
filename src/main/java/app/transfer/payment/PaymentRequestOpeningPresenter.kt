/*
 * Presenter contract with open and close hooks and a stream of errors as Either values.
 */
package app.transfer.payment

import functional.util.Either
import io.reactivex.Observable

interface PaymentRequestOpeningPresenter {
    fun observeErrors(): Observable<Either<Throwable, List<String>>>
    fun onOpen()
    fun onClose()
}
