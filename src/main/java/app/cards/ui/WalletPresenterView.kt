package app.cards.ui

import app.common.ValueConsumer
import app.cards.Card
import io.reactivex.Observable

/**
 * User actions exposed as streams for the presenter; rendered state comes back through
 * ValueConsumer.
 */
interface WalletPresenterView : ValueConsumer<CardsListViewState> {
    fun onCardDetailsLoaded(): Observable<Card>

    fun onDigitizedCardSelected(): Observable<String>
    fun onCardSelected(): Observable<String>
    fun onCardDetailsClicked(): Observable<String>
    fun onDigitizeCardClicked(): Observable<String>
    fun onWalletPayClicked(): Observable<String>

    fun onRetryClicked(): Observable<Unit>

    fun onAddToWalletClicks(): Observable<Unit>
    fun onDeleteCardClicked(): Observable<Unit>
    fun onCloseClicked(): Observable<Unit>
    fun onOrderCardClicked(): Observable<Unit>

}
