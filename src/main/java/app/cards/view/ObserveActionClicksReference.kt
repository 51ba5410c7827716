package app.cards.view

import io.reactivex.Observable

/**
 * Function object that returns the screen's action-click stream, for createBinding.
 */
object ObserveActionClicksReference : Function1<CardsScreen, Observable<String>> {
    override fun invoke(p1: CardsScreen): Observable<String> = p1.observeActionClicks()
}
