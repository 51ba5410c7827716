package app.milador

import app.cards.Card

/**
 * Holds data for the Google Pay card selection feature
 */

data class MilaDorViewState(
    val selectableCards: List<Card>? = null,
    val fatalError: Throwable? = null
)
