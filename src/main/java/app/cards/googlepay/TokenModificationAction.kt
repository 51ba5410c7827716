package app.cards.googlepay

import com.belleto.mobile.business.cards.token.DigitizedTokenStatus

/**
 * A change asked for one of the card's tokens: the token and the status it is to have.
 */
data class TokenModificationAction(val tokenUniqueReference: String, val status: DigitizedTokenStatus)

/** The action under the name that the token control presenter reads it by. */
typealias TokenAction = TokenModificationAction
