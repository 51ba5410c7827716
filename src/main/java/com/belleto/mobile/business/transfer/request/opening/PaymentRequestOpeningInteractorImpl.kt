/*
 * Loads the payment input for the held payment id when the interactor activates and again when it
 * closes. Errors are turned into a failure outcome, so the PaymentRequestOpeningHandler built
 * around this interactor receives them as ordinary results. Opening is handed straight to the
 * listener, and the error stream is the subject exposed below.
 */
package com.belleto.mobile.business.transfer.request.opening

import functional.util.Either
import functional.util.Outcome
import functional.left
import functional.subscribeResult
import app.router.RouterInteractor
import io.reactivex.Observable
import app.pubsub.c_2
import app.payment.request.PaymentRequestRepository
import app.transfer.payment.PaymentFlowListener
import app.transfer.payment.PaymentFlowRouter
import app.transfer.payment.PaymentRequestOpeningHandler
import requestopening.PaymentRequestOpeningListener
import app.transfer.payment.PaymentRequestOpeningPresenter

class PaymentRequestOpeningInteractorImpl(
    private val paymentRequestRepository: PaymentRequestRepository,
    private val paymentId: String,
    val listener: PaymentRequestOpeningListener
) : RouterInteractor<PaymentFlowListener>(),
    PaymentRequestOpeningPresenter,
    PaymentFlowRouter {

    /**
     * observeErrors returns this subject directly, and nothing in this class emits into it.
     */
    val resultSubject: c_2<Either<Throwable, List<String>>> = c_2.E1()

    override fun onActivate() {
        // onErrorReturn turns a thrown error into Outcome.Failure, so the stream ends with a value
        // instead of an error.
        paymentRequestRepository
            .loadPaymentInput(paymentId)
            .onErrorReturn { error -> Outcome.Failure(error.left()) }
            .subscribeResult(onResult = PaymentRequestOpeningHandler(this))
            .track()
    }

    override fun observeErrors(): Observable<Either<Throwable, List<String>>> = resultSubject

    override fun onOpen() {
        listener.openPaymentRequest()
    }

    /**
     * Runs the same load and handler as onActivate, so closing also sends a fresh result through
     * the handler.
     */
    override fun onClose() {
        paymentRequestRepository
            .loadPaymentInput(paymentId)
            .onErrorReturn { error -> Outcome.Failure(error.left()) }
            .subscribeResult(onResult = PaymentRequestOpeningHandler(this))
            .track()
    }
}
