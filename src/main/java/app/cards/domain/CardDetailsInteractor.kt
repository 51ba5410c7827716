package app.cards.domain

/**
 * The card details' interactor as its presenter (CardDetailsPresenter) names it: CardsView, the
 * type that the presenter's generated factory (ContextProviderFactory) hands it.
 */
typealias CardDetailsInteractor = CardsView
