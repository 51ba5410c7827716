/*
 * Success and dismiss callbacks, with the same two methods as NotificationListener but a separate
 * type.
 */
package app.notifications

interface NotificationCallback {
    fun onSuccess()
    fun onDismiss()
}
