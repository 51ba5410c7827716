/*
 * Turns the payments stream into a grouped services list and passes service clicks back to the
 * payments callback. Clicks go to onPaymentSelected and are then dropped, so only lists reach the
 * view state.
 */
package app.factories.gamma

import app.factories.core3.SelectedCustomer
import app.listplugin.ViewStatePresenter
import app.locale.Country
import io.reactivex.Observable
import payments.PaymentsCallback
import ibank.IbankProductType

class ServicesPresenter(
    private val interactor: PaymentsCallback,
    private val country: Country,
    private val selectedCustomer: SelectedCustomer,
) : ViewStatePresenter<Any, ServiceListItem>() {

    override fun initViewStates() {
        val paymentsItems = interactor.observePayments().map(::buildItems)
        val relay = bind(ServiceClickSource::observeServiceClicks)

        val paymentSelectionEvent = Observable.merge(
            paymentsItems,
            relay.doOnNext { interactor.onPaymentSelected(it) }.ignoreElements().toObservable()
        )
        setViewStateObservable(paymentSelectionEvent)
    }

    private fun buildItems(payments: List<IbankProductType>): List<ServiceListItem> {
        // groupBy keeps the order in which each group first appears, so [A1, B1, A2] yields header
        // A, A1, A2, then header B, B1.
        val groups = payments.groupBy(IbankProductType::group)
        // Read once per list build and shared by every header and entry in it.
        val isBusinessCustomer = selectedCustomer.isBusinessCustomer()
        return groups
            .flatMap { (group, services) ->
                listOf(ServiceListItem.IbankServiceHeaderViewState(group, country, isBusinessCustomer)) +
                        services.map {
                            ServiceListItem.IbankServiceViewState(it, country, isBusinessCustomer)
                        }
            }
    }
}
