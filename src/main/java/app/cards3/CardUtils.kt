/*
 * Collects the ids of cards that are both boarding passes and selected, in list order.
 */
package app.cards3

import app.cards.Card

fun List<Card>.getDigitizableCardIds(): List<String> =
    asSequence()
        .filter(Card::isDigitizableCardByBankStandards)
        .map(Card::cardId)
        .toList()

fun Card.isDigitizableCardByBankStandards() = isBoardingPass && isSelected
