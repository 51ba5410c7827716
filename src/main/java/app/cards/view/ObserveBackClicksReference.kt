package app.cards.view

import io.reactivex.Observable

/**
 * Function object that returns the screen's back-click stream, for createBinding.
 */
object ObserveBackClicksReference : Function1<CardsScreen, Observable<Unit>> {
    override fun invoke(p1: CardsScreen): Observable<Unit> = p1.observeBackClicks()
}
