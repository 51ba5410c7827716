/*
 * Scans the card list in one pass when called, considering only ACTIVE cards in a Digitized state.
 * It reports, as a pair, whether a contactless default card was met and a fallback active card.
 */
package app.cards.active

import app.cards.Card
import app.cards.DigitizationState
import com.belleto.mobile.business.cards.CardDigitizationState
import com.belleto.mobile.business.cards.CardState
import java.util.concurrent.Callable

class ActiveCardFinder(private val cards: List<Card>) : Callable<Pair<Boolean, Card?>> {

    // Pairs whether an active card is default for contactless with the first usable active digitized card
    override fun call(): Pair<Boolean, Card?> {
        var default = false
        var activeCard: Card? = null

        for (card in cards) {
            val digitization = card.digitization
            if (digitization is DigitizationState.Digitized &&
                card.cardState === CardState.ACTIVE) {

                // The loop stops at the first default card, and activeCard keeps only a card
                // picked before it. For example, [A usable, B default] gives (true, A), while [B
                // default, A usable] gives (true, null).
                if (digitization.defaultForContactless) {
                    default = true
                    break
                } else if (activeCard != null) {
                    // Once a card is chosen, later non-default cards are skipped so the first one
                    // wins, but the scan still looks for a default.
                    continue
                }
                // Only the DIGITIZED, PROVISIONED and ACTIVE states qualify, and other states
                // leave activeCard unchanged.
                when (digitization.digitizedCardState) {
                    CardDigitizationState.DIGITIZED,
                    CardDigitizationState.PROVISIONED,
                    CardDigitizationState.ACTIVE -> activeCard = card
                    else -> {}
                }
            }
        }

        return default to activeCard
    }
}
