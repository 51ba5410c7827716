package com.belleto.mobile.business.widget.update

import app.router.RouterInteractor
import app.widget.di.WidgetFlowListener
import app.widget.di.WidgetFlowNode
import app.widget4.WidgetRepository
import functional.util.QueryResult
import io.reactivex.Completable
import paymentstatus.PaymentStatusSource

/**
 * The widget's balance toggle once the session is established: to show the balances, they are
 * fetched first and shown only when the fetch succeeded; to hide them, they are hidden at once.
 * The widget shows its loading state meanwhile, is redrawn after, and the flow is closed.
 */
class WidgetUpdateInteractorImpl(
    private val widgetRepository: WidgetRepository,
    private val balances: PaymentStatusSource,
    private val showBalance: Boolean,
    private val listener: WidgetFlowListener
) : RouterInteractor<WidgetFlowNode>() {

    override fun onActivate() {
        widgetRepository.setWidgetHidden(true)
        val update: Completable = if (showBalance) {
            balances.observeState().flatMapCompletable { result ->
                if (result is QueryResult.QuerySuccess) widgetRepository.updateCardVisibility(true) else Completable.complete()
            }
        } else {
            widgetRepository.updateCardVisibility(false)
        }
        update.doOnTerminate {
            widgetRepository.setWidgetHidden(false)
            widgetRepository.reloadWidgets()
        }
            .subscribe({ listener.onClose() }, { listener.onClose() })
            .disposesOnMain()
    }
}
