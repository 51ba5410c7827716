package app.cards.ui

import androidx.recyclerview.widget.DiffUtil
import app.device3.EligibilityResult
import app.factories.CardOverview
import functional.util.Either

/**
 * State of the cards list screen, together with the partial updates applied to it.
 */
data class CardsListViewState(
    val loading: Boolean = false,
    val businessCustomer: Boolean = false,
    val cards: Pair<List<CardOverview>, DiffUtil.DiffResult?>? = null,
    val cardsQueryError: Either<Throwable, List<String>>? = null,
    val cardsDigitizationNotPossible: Pair<EligibilityResult.IneligibleReason, Boolean>? = null,
    val swipeToRefreshEnabled: Boolean = true,
    val telroNiaShown: Boolean = false
) {

    /**
     * Partial updates applied to the state. Refreshing and Empty carry no data, so they are
     * singletons.
     */
    sealed class CardsListUpdate {
        /**
         * Carries the new list together with its DiffResult, which may be null.
         */
        class Cards(val cards: List<CardOverview>, val error: DiffUtil.DiffResult?) : CardsListUpdate()
        class Loading(val loading: Boolean) : CardsListUpdate()
        object Refreshing : CardsListUpdate()
        class Error(val error: Either<Throwable, List<String>>) : CardsListUpdate()
        object Empty : CardsListUpdate()
        class DigitizationNotPossible(val reason: EligibilityResult.IneligibleReason, val telroNiaShown: Boolean) : CardsListUpdate()
        class TelroNia(val telroNiaShown: Boolean) : CardsListUpdate()
    }
}
