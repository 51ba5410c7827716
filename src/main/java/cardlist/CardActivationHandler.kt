package cardlist

/**
 * What the cards list's flow gets back from CardsListInteractor.openFlow: the list's interactor,
 * asked to open a card's activation (the card's activation page in the internet bank), the node
 * that a card's flow (app.cards2.CardsListFlow) ends at.
 */
interface CardActivationHandler : cards.CardsNode {
    fun cardActivationRequested(cardId: String)
}
