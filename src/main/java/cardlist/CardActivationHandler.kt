package cardlist

/**
 * What the cards list's flow gets back from CardsListInteractor.openFlow: the list's interactor,
 * asked to open a card's activation (the card's activation page in the internet bank).
 */
interface CardActivationHandler {
    fun cardActivationRequested(cardId: String)
}
