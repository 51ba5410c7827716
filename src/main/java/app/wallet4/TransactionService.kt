package app.wallet4

import app.flow2.FlowInput

/**
 * The input of the cards list's error flow (CardsListErrorFlow): the wallet availability error that
 * the cards list shows, as the wallet payment background hands it on.
 */
class TransactionService(val cardsRepository: WalletAvailabilityError) : FlowInput
