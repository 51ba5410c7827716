package app.milador

import app.factories.CardOverview

/**
 * Holds data for the Google Pay card selection feature
 */

data class MilaDorViewState(
    val selectableCards: List<CardOverview>? = null,
    val fatalError: Throwable? = null
)
