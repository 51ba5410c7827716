/*
 * Drives Google Pay onboarding: on activation it watches all cards, keeps those that pass the bank
 * digitization check and whose Google Pay status is INACTIVE, and shows them for selection on the
 * routed view. Picking a card stores its id and starts provisioning, with the result handed to
 * GooglePayResultHandler together with this interactor. onSuccess provisions again with the stored
 * id, so a card must be selected before it is called.
 */
package com.belleto.mobile.business.cards.wallet.onboarding.googlepay

import app.accounts2.AccountListListener
import app.cards.Card
import app.cards.googlepay2.GooglePayNavigator
import app.cards.googlepay2.GooglePayOnboardingView
import app.cards.googlepay2.GooglePayResultHandler
import app.di.transactions.ProvisionResult
import app.factory.onboarding.LogOutCallback
import app.notifications.NotificationCallback
import app.router.LazyStreamProvider
import app.router.ResultMapper
import app.router.RouterInteractor
import io.reactivex.Single
import com.belleto.mobile.business.cards.CardWalletStatus
import app.cards3.isDigitizableCardByBankStandards
import functional.util.subscribeBy

class GooglePayOnboardingInteractorImpl(
    private val observeAllCards: LazyStreamProvider<List<Card>>,
    private val provisionCardToGooglePay: ResultMapper<String, Single<ProvisionResult>>,
    val listener: GooglePayNavigator
) : RouterInteractor<GooglePayOnboardingView>(), AccountListListener, LogOutCallback, NotificationCallback {

    /**
     * Set by onAccountSelected and read by onSuccess; while it is still null, onSuccess throws
     * IllegalStateException through error().
     */
    private var pendingCardId: String? = null

    override fun onActivate2() {
        // Only cards that may be digitized and are not yet active in Google Pay are offered
        val stream = observeAllCards()
            .map { cards ->
                cards.filter { card ->
                    card.isDigitizableCardByBankStandards() && card.googlePayStatus === CardWalletStatus.INACTIVE
                }
            }

        // Each new filtered list is pushed to the view's card selection, and the subscription is
        // registered with this interactor through addDisposableOnMain.
        stream
            .subscribeBy(onNext = CardSelectionFunction(route()))
            .addDisposableOnMain(this)
    }

    /**
     * Both onRefresh and onDismiss end the flow through listener.onComplete2, while
     * onLoadingFinished goes back instead.
     */
    override fun onRefresh() {
        listener.onComplete2()
    }

    override fun onLoadingFinished() = listener.onBackPressed()

    override fun onSuccess() {
        val cardId = pendingCardId ?: error("Card id lost somehow. Check this code!")
        route().hideLoading()
        route().showLoading()

        // Repeats the same provisioning request for the stored card, and a new
        // GooglePayResultHandler receives its result.
        provisionCardToGooglePay.map(cardId)
            .subscribeBy(
                onSuccess = GooglePayResultHandler(this)
            )
            .addDisposableOnMain(this)
    }

    override fun onAccountSelected(cardId: String) {
        route().showRetry()
        route().showLoading()

        // Stored before the request starts, so a later onSuccess can provision the same card
        // again.
        pendingCardId = cardId

        provisionCardToGooglePay.map(cardId)
            .subscribeBy(
                onSuccess = GooglePayResultHandler(this)
            )
            .addDisposableOnMain(this)
    }

    override fun onDismiss() = listener.onComplete2()

    /**
     * Wraps the view's toCardSelection in the (List<Card>) -> Unit shape that subscribeBy takes
     * for onNext.
     */
    private class CardSelectionFunction(private val view: GooglePayOnboardingView) : (List<Card>) -> Unit {
        override fun invoke(p1: List<Card>) {
            view.toCardSelection(p1)
        }
    }

}
