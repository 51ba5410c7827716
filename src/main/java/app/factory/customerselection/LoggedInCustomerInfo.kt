/*
 * Holds a customer ID together with a user ID that may be null.
 */
package app.factory.customerselection

data class LoggedInCustomerInfo(val customerId: String, val userId: String?)
