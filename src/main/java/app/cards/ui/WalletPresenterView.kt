/*
 * Declares the cards list view as a set of click and load event streams, plus a renderer for
 * CardsListViewState. The render method required by ValueConsumer forwards to renderViewState.
 * Many default methods only return another member's stream. An implementer therefore supplies the
 * abstract streams, and each alias emits exactly what its target emits.
 */
package app.cards.ui

import app.common.ValueConsumer
import app.factories.CardOverview as Card
import io.reactivex.Observable

interface WalletPresenterView : ValueConsumer<CardsListViewState> {
    fun onCardDetailsLoaded(): Observable<Card>

    fun onDigitizedCardSelected(): Observable<String>
    fun onCardSelected(): Observable<String>
    fun onCardIdSelected(): Observable<String>
    fun onTokenSelected(): Observable<String>
    fun onLinkClicked(): Observable<Unit>
    /**
     * These defaults share streams. Card details clicks are token selections, digitize clicks are
     * card id selections, and wallet pay clicks are delete card clicks.
     */
    fun onCardDetailsClicked(): Observable<String> = onTokenSelected()
    fun onDigitizeCardClicked(): Observable<String> = onCardIdSelected()
    fun onWalletPayClicked(): Observable<String> = onDeleteCardClicked()

    fun onRetryClicked(): Observable<Unit>

    fun onAddToWalletClicks(): Observable<Unit>
    fun onDeleteCardClicked(): Observable<String>
    fun onCloseClicked(): Observable<Unit>
    fun onOrderCardClicked(): Observable<Unit>

    fun renderViewState(viewState: CardsListViewState)
    /**
     * Values pushed through the ValueConsumer side are rendered by renderViewState.
     */
    override fun render(viewState: CardsListViewState) = renderViewState(viewState)

    // The same streams under the names the cards list's presenters bind them by.
    fun observeCardDetailsClicks(): Observable<Card> = onCardDetailsLoaded()
    /**
     * This returns the same stream as onDigitizeCardClicked, so both receive the same card ids.
     */
    fun observeCardActivationRequestClicks(): Observable<String> = onCardIdSelected()
    fun observeEnableContactlessPaymentsClicks(): Observable<String> = onTokenSelected()
    fun observeCancelCardDigitizationClicks(): Observable<String> = onDigitizedCardSelected()
    fun observeProvisionRetryClicks(): Observable<String> = onCardSelected()
    /**
     * Both this and onWalletPayClicked resolve to onDeleteCardClicked.
     */
    fun observeWalletPayClicks(): Observable<String> = onDeleteCardClicked()
    fun observeCardsDigitizationNotPossibleAcknowledgementClicks(): Observable<Unit> = onAddToWalletClicks()
    fun observeViewBusinessCardsClicks(): Observable<Unit> = onOrderCardClicked()
    /**
     * Refresh requests are emitted by the onCloseClicked stream.
     */
    fun observeRefreshRequests(): Observable<Unit> = onCloseClicked()
    fun observeBioWalletUpdatePromotionClicks(): Observable<Unit> = onLinkClicked()
    /**
     * Order card clicks come from onRetryClicked, while observeViewBusinessCardsClicks uses
     * onOrderCardClicked.
     */
    fun observeOrderCardClicks(): Observable<Unit> = onRetryClicked()
}
