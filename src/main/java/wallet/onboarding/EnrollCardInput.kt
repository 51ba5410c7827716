/*
 * Flow input carrying the id of the card to enroll into the wallet.
 */
package wallet.onboarding

import app.flow2.FlowInput

class EnrollCardInput(cardIdToEnrollToWallet: String) : FlowInput {
    val cardId = cardIdToEnrollToWallet
}
