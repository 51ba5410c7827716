/*
 * Copies a Customer's id, name and type into a SelectedCustomer.
 */
package app.factories.core3

fun Customer.toSelectedCustomer(): SelectedCustomer = SelectedCustomer(customerId, name, customerType)
