package app.cards.domain

/**
 * The card details' listener (the cards list): the card details ask it to refresh the cards, or
 * to close them. It is the CardsRefreshable that the cards list's router hands the card details.
 */
interface CardDetailsListener : CardsRefreshable {
    fun onRefreshRequested()
    fun onCloseRequested()

    override fun refresh() = onRefreshRequested()
}
