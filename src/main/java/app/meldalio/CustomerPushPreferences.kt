/*
 * Groups one customer's id and name with that customer's push preferences.
 */
package app.meldalio

data class CustomerPushPreferences(
    val customerId: String,
    val customerName: String,
    val preferences: List<PushPreference>
)
