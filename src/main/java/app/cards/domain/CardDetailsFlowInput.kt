/*
 * Input for the card details flow: which card, and whose account.
 */
package app.cards.domain

import app.flow2.FlowInput

data class CardDetailsFlowInput(
    val cardId: String,
    val cardAccountOwnerId: String,
) : FlowInput
