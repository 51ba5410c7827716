/*
 * Maps interactor.getRecentPayments into list states and binds them together with view intents. In
 * detailed mode every payment becomes its own list entry; otherwise the payments are wrapped in a
 * single preview entry capped at three rows. initViewStates merges those states, the states loaded
 * on each listener full refresh, and the two click intents into the one stream handed to bind.
 */
package di.onboarding

import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.observeQueryResult
import app.main.injection.formatAmountWithCurrency
import app.main.injection.formatTitleAndSubtitle
import app.payment.transfer.PaymentHistoryView
import app.meldavik.SuggestedPayment
import com.belleto.mobile.business.transfer.suggested.SuggestedPaymentType
import io.reactivex.Observable

internal class SuggestedPaymentsPresenter constructor(
        private val interactor: PaymentHistoryView,
        private val detailedMode: Boolean,
        private val listener: ListPluginViewStateStore
) : ViewStatePresenter<SuggestedPaymentsView, SuggestedViewState>() {

    /**
     * Null recipient names and descriptions become empty strings; the recipient name fills both
     * recipientName and title, while subtitle and amount come from the formatting extensions.
     */
    private fun mapPayments(suggestedPayments: List<SuggestedPayment>): List<SuggestedViewState> =
        when  {
            detailedMode -> suggestedPayments.map { suggestedPayment ->
                SuggestedViewState.TransferSuggestedDetailedViewState(
                        id = suggestedPayment.suggestedPaymentId,
                        isInvoice = (suggestedPayment.suggestedPaymentType == SuggestedPaymentType.INVOICE),
                        recipientName = suggestedPayment.recipientName.orEmpty(),
                        title = suggestedPayment.recipientName.orEmpty(),
                        subtitle = suggestedPayment.formatTitleAndSubtitle(),
                        description = suggestedPayment.description.orEmpty(),
                        amount = suggestedPayment.formatAmountWithCurrency()
                )
            }
            else -> {
                // With the limit of 3: five payments give the first three rows and hasMoreElements
                // true, exactly three give all three and false, and zero give an empty list and
                // false.
                val (payments, hasMoreElements) = if (suggestedPayments.size <= STATE_RELATIONS_PREVIEW_LIMIT) {
                    suggestedPayments to false
                } else {
                    suggestedPayments.subList(0, STATE_RELATIONS_PREVIEW_LIMIT) to true
                }

                // Zero payments produce no list entry at all rather than an empty preview entry.
                if (payments.isNotEmpty()) {
                    listOf(
                            SuggestedViewState.TransferSuggestedPreviewViewState(
                                    payments.map { suggestedPayment ->
                                        SuggestedViewState.TransferSuggestedDetailedViewState(
                                                id = suggestedPayment.suggestedPaymentId,
                                                isInvoice = (suggestedPayment.suggestedPaymentType == SuggestedPaymentType.INVOICE),
                                                recipientName = suggestedPayment.recipientName.orEmpty(),
                                                title = suggestedPayment.recipientName.orEmpty(),
                                                subtitle = suggestedPayment.formatTitleAndSubtitle(),
                                                description = suggestedPayment.description.orEmpty(),
                                                amount = suggestedPayment.formatAmountWithCurrency()
                                        )
                                    },
                                    hasMoreToShow = hasMoreElements
                            )
                    )
                } else {
                    emptyList()
                }
            }
        }

    /**
     * The argument is ignored; each refresh event re-queries interactor.getPaymentState through
     * observeQueryResult with the same listener.
     */
    private fun loadSuggestedPayments(it: Any) =
        interactor.getPaymentState().observeQueryResult<List<SuggestedViewState>>(listener)

    private fun onSeeAllClicked(it: Unit) {
        interactor.showEmptyState()
    }

    override fun initViewStates() {
        val suggestedPayments = interactor.getRecentPayments()
            .w0 { mapPayments(suggestedPayments = it) }

        // View model update events
        val seeAllRelations = listener
            .fullRefreshStream()
            .j1 { loadSuggestedPayments(it) }

        // View action streams
        val suggestedPaymentClicksToReduceRelay = intent(SuggestedPaymentsView::observeSuggestedPaymentClicks)
            .Q { stateId ->
                interactor.setReference(stateId)
            }.s0().K<List<SuggestedViewState>>()

        // View action streams
        val seeAllClicksRelayToReduceRelay = intent(SuggestedPaymentsView.DetailedSuggestedPaymentsView::observeSeeAllClicks)
            .Q {
                // See-all clicks are read through DetailedSuggestedPaymentsView, the only view
                // interface that declares observeSeeAllClicks, and call interactor.showEmptyState.
                onSeeAllClicked(it)
            }.s0().K<List<SuggestedViewState>>()

        Observable.merge(
            suggestedPayments,
            seeAllRelations,
            suggestedPaymentClicksToReduceRelay,
            seeAllClicksRelayToReduceRelay
        ).let {
            bind(it)
        }
    }

    companion object {
        /**
         * Maximum number of rows in the compact preview; any payment beyond it sets hasMoreToShow.
         */
        private const val STATE_RELATIONS_PREVIEW_LIMIT = 3
    }
}
