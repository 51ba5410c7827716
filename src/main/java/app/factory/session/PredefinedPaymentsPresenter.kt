/*
 * Builds the predefined payment list states and turns user clicks into interactor calls. Payment
 * data from the interactor becomes either one detailed row per payment or a single capped preview
 * block, depending on detailedMode. A full refresh from the view-state store re-runs the query.
 * Clicks reach the presenter through relays bound to the attached views, and all four streams are
 * merged into one view-state stream.
 */
package app.factory.session

import app.factory.session.PredefinedPaymentViewState.TransferPredefinedDetailedViewState
import app.factory.session.PredefinedPaymentViewState.TransferPredefinedPreviewViewState
import app.listplugin.ListPluginViewStateStore
import app.listplugin.ViewStatePresenter
import app.listplugin.observeQueryResult
import app.main.injection.formatAmountWithCurrency
import io.reactivex.Observable
import meltevel.PredefinedPayment
import velnoto.TransferPredefinedInteractor

class PredefinedPaymentsPresenter(
    private val interactor: TransferPredefinedInteractor,
    private val detailedMode: Boolean,
    private val listener: ListPluginViewStateStore
) : ViewStatePresenter<PredefinedPaymentsView, PredefinedPaymentViewState>() {

    override fun initViewStates() {
        // When data has been fetched
        val predefinedPaymentsStream = interactor.observePredefinedPayments().w0 { predefinedPayments ->
            listenToPredefinedPayments(predefinedPayments)
        }

        // Re-runs the query on every full refresh
        val queryStream = listener.fullRefreshStream().j1 {
            interactor.queryPredefinedPayments().observeQueryResult<List<PredefinedPaymentViewState>>(listener)
        }

        val predefinedPaymentClickRelay = d50.c_2.F1<String>()
        // Pairs the relay with observePredefinedPaymentClicks of the views whose type passes the
        // predicate, so both plain rows and preview blocks can feed it.
        viewActionBindings(this).add(
            ViewStatePresenter.ViewActionBinding(
                emitter = predefinedPaymentClickRelay,
                valueObservable = PredefinedPaymentsView::observePredefinedPaymentClicks,
                predicate = { it is PredefinedPaymentsView }
            )
        )
        // A clicked id is passed to openPredefinedPayment. The stream carries the view-state list
        // type so that it fits Observable.merge below.
        val predefinedPaymentClicksStream = predefinedPaymentClickRelay.Q {
            interactor.openPredefinedPayment(predefinedPaymentId = it)
        }.s0().K<List<PredefinedPaymentViewState>>()

        val seeAllClickRelay = d50.c_2.F1<Unit>()
        // The predicate limits this binding to views that implement SeeAllPredefinedPaymentsView,
        // such as the preview holder.
        viewActionBindings(this).add(
            ViewStatePresenter.ViewActionBinding(
                emitter = seeAllClickRelay,
                valueObservable = PredefinedPaymentsView.SeeAllPredefinedPaymentsView::observeSeeAllClicks,
                predicate = { it is PredefinedPaymentsView.SeeAllPredefinedPaymentsView }
            )
        )
        val seeAllClicksStream = seeAllClickRelay.Q {
            handleSeeAllClick()
        }.s0().K<List<PredefinedPaymentViewState>>()

        // Any of the four streams can emit, and they are handed to subscribeToViewStates as one
        // stream.
        subscribeToViewStates(
            presenter = this,
            viewStatesObservable = Observable.merge(
                predefinedPaymentsStream,
                queryStream,
                predefinedPaymentClicksStream,
                seeAllClicksStream
            )
        )
    }

    private fun handleSeeAllClick() {
        interactor.showAllPredefinedPayments()
    }

    /**
     * In detailed mode each payment becomes its own row. The subtitle is the description, else the
     * reference number, else an empty string.
     */
    private fun listenToPredefinedPayments(predefinedPayments: List<PredefinedPayment>): List<PredefinedPaymentViewState> =
        if (detailedMode) {
            predefinedPayments
                .map {
                    TransferPredefinedDetailedViewState(
                        id = it.getPredefinedPaymentId(),
                        title = it.getPredefinedPaymentName(),
                        subtitle = it.getDescription() ?: it.getReferenceNumber().orEmpty(),
                        amount = it.formatAmountWithCurrency()
                    )
                }
        } else {
            predefinedPayments
                .let {
                    // Caps the preview at three rows. Five payments give the first 3 and showMore
                    // true, while 3 or fewer give all of them and false.
                    if (it.size <= 3) {
                        it to false
                    } else {
                        it.subList(0, 3) to true
                    }
                }
                .let { (payments, showMore) ->
                    if (payments.isNotEmpty()) {
                        listOf(
                            TransferPredefinedPreviewViewState(
                                items = payments
                                    .map {
                                        TransferPredefinedDetailedViewState(
                                            id = it.getPredefinedPaymentId(),
                                            title = it.getPredefinedPaymentName(),
                                            subtitle = it.getDescription() ?: it.getReferenceNumber().orEmpty(),
                                            amount = it.formatAmountWithCurrency()
                                        )
                                    },
                                hasMoreToShow = showMore
                            )
                        )
                    } else {
                        emptyList()
                    }
                }
        }
}
