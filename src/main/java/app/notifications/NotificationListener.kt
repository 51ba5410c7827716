/*
 * Success and dismiss callbacks, matching NotificationCallback's methods but not interchangeable
 * with it.
 */
package app.notifications

interface NotificationListener {
    fun onSuccess()
    fun onDismiss()
}
