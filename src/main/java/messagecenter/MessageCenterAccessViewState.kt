/*
 * Carries the notification count drawn into the toolbar action, defaulting to zero.
 */
package messagecenter

data class MessageCenterAccessViewState(val notificationCount: Int = 0)
