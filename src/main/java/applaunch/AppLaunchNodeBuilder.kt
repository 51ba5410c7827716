/*
 * Builder that collects a listener, fallback notification data and an enabled flag through chained
 * setters. getRouter passes these to the DashboardComponent builder and returns the built
 * component's router. The setters must be called before getRouter, because the listener and the
 * notification are both required.
 */
package applaunch

import app.architect.Router
import app.architect.RouterProvider
import app.device3.NotificationData
import app.launch.ActionView
import dashboard.DashboardComponent

class AppLaunchNodeBuilder(private val componentBuilder: DashboardComponent.Builder) :
    RouterProvider {

  private var listener: ActionView? = null
  private var notification: NotificationData? = null
  /**
   * Stays false unless setFallbackEnabled is called.
   */
  private var fallbackEnabled = false

  /**
   * The listener is checked before the notification, so when both are missing the listener message
   * is thrown.
   */
  override fun getRouter(): Router {
    val listener = listener ?: throw IllegalArgumentException(
        "Cannot build app launch node without a listener"
    )
    val dashboardModule = componentBuilder.setRepository(listener)
        .setRouter(
            notification ?: throw IllegalArgumentException(
                "Cannot build app launch node without fallback notification information"
            )
        )
        .setEnabled(fallbackEnabled)
        .build()
    return dashboardModule.router
  }

  fun setFallbackNotification(notification: NotificationData) =
      apply { this.notification = notification }

  fun setFallbackEnabled(enabled: Boolean) = apply { this.fallbackEnabled = enabled }

  fun setListener(listener: ActionView) = apply { this.listener = listener }
}
