package app.di.api

import app.factories.core3.CustomerListView
import app.factories.core3.SelectedCustomer

/**
 * The module of the selected customer: the customer node (CustomerLoadingNode) creates it once a
 * customer is selected and hands it to the nodes it builds for that customer.
 */
class CustomerModule(
    private val customer: SelectedCustomer,
    private val customerRepo: CustomerListView
) {
    fun customerListView(): CustomerListView = customerRepo

    fun selectedCustomer(): SelectedCustomer = customer
}
