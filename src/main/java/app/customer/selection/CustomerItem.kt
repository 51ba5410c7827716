/*
 * Holds one customer row's display data; userId is optional and may be null.
 */
package app.customer.selection

data class CustomerItem(val customerId: String, val name: String, val selected: Boolean, val isBusinessCustomer: Boolean, val userId: String?)
