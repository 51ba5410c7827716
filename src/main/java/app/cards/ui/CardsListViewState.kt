/*
 * Holds one snapshot of the cards list screen: loading and customer flags, the cards with an
 * optional diff in the pair shape that CardsAdapter.updateCards takes, a query error, a
 * digitization-ineligible reason with a visibility flag, and two UI toggles. The cards, error and
 * digitization parts default to null. CardsListUpdate lists the individual changes, each carrying
 * the data for one of these parts.
 */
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
    val bioWalletUpdatePromotionShown: Boolean = false
) {
    // The state's values under the names the cards list view reads them by.
    val isLoading: Boolean get() = loading
    val isBusinessCustomer: Boolean get() = businessCustomer
    val isSwipeToRefreshEnabled: Boolean get() = swipeToRefreshEnabled
    val isBioWalletUpdatePromotionShown: Boolean get() = bioWalletUpdatePromotionShown

    /**
     * Refreshing and Empty carry no data and so are singleton objects; Cards holds its list and
     * diff separately, matching the state's cards pair.
     */
    sealed class CardsListUpdate {
        class Cards(val cards: List<CardOverview>, val diff: DiffUtil.DiffResult?) : CardsListUpdate()
        class Loading(val loading: Boolean) : CardsListUpdate()
        object Refreshing : CardsListUpdate()
        class Error(val error: Either<Throwable, List<String>>) : CardsListUpdate()
        object Empty : CardsListUpdate()
        class DigitizationNotPossible(val reason: EligibilityResult.IneligibleReason, val visible: Boolean) : CardsListUpdate()
        class BioWalletUpdatePromotion(val shown: Boolean) : CardsListUpdate()
    }
}
