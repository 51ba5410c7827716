/*
 * Drives the payment result screen by exposing the given result and one shared card-details stream
 * for the paid card. On activation, a success or a non-fatal failure tops up the card's payment
 * tokens when needed. It also dismisses the screen once the app leaves the foreground, while fatal
 * failures set up neither. Dismissing hands the result back to the listener.
 */
package com.belleto.mobile.business.cards.wallet.payment.result

import app.cards.domain.ObserveCard
import app.cards.Card
import app.cards.needsReplenishing
import app.device3.LifecycleSource
import io.reactivex.Observable
import app.payment.result.PaymentResultHost
import app.payment.result.PaymentResultListener
import app.payment.result.PaymentResultScope
import app.replay.replayingShare
import app.router.ResultMapper
import app.router.RouterInteractor
import util.subscribeCompletable
import functional.util.safeSubscribe as subscribeObservable
import app.wallet4.WalletRepository

class WalletPaymentResultInteractorImpl(
    private val walletRepository: WalletRepository,
    private val activityLifecycleMonitor: LifecycleSource,
    private val observeCardDetails: ResultMapper<ObserveCard, Observable<Card>>,
    private val result: PaymentResult,
    private val listener: PaymentResultListener
) : RouterInteractor<PaymentResultScope>(), PaymentResultHost {

    /**
     * The stream is built once and passed through replayingShare, so the replenish check and
     * getResultState read one shared upstream.
     */
    val cardDetails: Observable<Card> = observeCardDetails(
        ObserveCard.ByDigitizedCard(result.paymentCardId)
    ).replayingShare()

    override fun getResult(): PaymentResult = result

    override fun getResultState(): b40.o_2<Card> = b40.o_2.from(cardDetails)

    override fun onActivate() {
        when {
            // Unless the failure is fatal: replenish the card's payment tokens
            // and dismiss the result once the app goes to background.
            result is PaymentResult.Success ||
                (result is PaymentResult.Failure && !result.reason.isFatal) -> {

                // Only the first card emission is taken, so tokens are requested at most once per
                // activation, and only when the card needs replenishing.
                addDisposableOnMain(
                    cardDetails.take(1)
                        .filter(Card::needsReplenishing)
                        .flatMapCompletable { walletRepository.replenishPaymentTokens(listOf(it.digitizedCardId)) }
                        .subscribeCompletable()
                )

                // Foreground flags are inverted into "went to background". skipWhile drops leading
                // background values, so an app already in the background at activation is not
                // dismissed at once; only a background value after a foreground one dismisses.
                addDisposableOnMain(
                    activityLifecycleMonitor
                        .getForegroundChanges().map { !it }
                        .skipWhile { it }
                        .subscribeObservable { appWentToBackground ->
                            if (appWentToBackground) {
                                dismiss()
                            }
                        }
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Called from the background subscription above, and open to callers through
     * PaymentResultHost.
     */
    override fun dismiss() {
        listener.onResult(result)
    }
}
