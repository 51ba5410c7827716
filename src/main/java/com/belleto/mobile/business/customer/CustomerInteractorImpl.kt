/*
 * Runs customer selection for as long as the interactor is active. On activation it starts the
 * selection flow through flow(), reloads the customer list each time the repository reports a
 * current customer, and sends changes of the current customer to the router. Every subscription is
 * tied to the interactor's lifetime through untilInteractorDeactivated, and refresh starts the
 * same selection flow again.
 */
package com.belleto.mobile.business.customer

import app.common.dialog.Dismissible
import app.factories.core3.Customer
import app.factories.core3.CustomerListLoader
import app.factories.core3.CustomerListView
import app.factories.core3.CustomerRouter
import app.factories.core3.CustomerSelectionFlow
import app.router.RouterInteractor
import functional.util.safeSubscribe

class CustomerInteractorImpl(
    val customerRepository: CustomerListView
) : RouterInteractor<CustomerRouter>(), Dismissible {

    override fun refresh() {
        flow()
            .flatMapCompletable(CustomerSelectionFlow(this))
            .safeSubscribe()
            .untilInteractorDeactivated()
    }

    override fun onActivate() {
        // Loads the customers unless one is already selected
        flow()
            .flatMapCompletable(CustomerSelectionFlow(this))
            .safeSubscribe()
            .untilInteractorDeactivated()

        // Re-queries all customers when one is selected
        customerRepository.observeCurrentCustomer()
            .flatMap(CustomerListLoader(this))
            .safeSubscribe()
            .untilInteractorDeactivated()

        // Only an emission whose customerId differs from the previous one reaches the router, so
        // two emissions with id 7 and other changed fields give a single onCustomerSelected call.
        customerRepository.currentCustomer
            .distinctUntilChanged(::isSameCustomer)
            .subscribe(route()::onCustomerSelected)
            .untilInteractorDeactivated()
    }

    private companion object {
        /**
         * Compares ids only and ignores every other field of the customers.
         */
        fun isSameCustomer(prev: Customer, current: Customer): Boolean {
            return prev.customerId == current.customerId
        }
    }
}
