package app.milador

import app.factories.CardOverview

/**
 * Holds data for the Google Pay card selection feature
 */

data class GooglePayCardSelectionViewState(
    val selectableCards: List<CardOverview>? = null,
    val fatalError: Throwable? = null
)
