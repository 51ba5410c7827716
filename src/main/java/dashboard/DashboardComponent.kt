/*
 * Declares a state holder for AppLaunchNode. Its builder takes an enabled flag, an ActionView and
 * NotificationData, and build then returns the component.
 */
package dashboard

import app.device3.NotificationData
import app.launch.ActionView
import applaunch.AppLaunchNode
import state.StateHolder

interface DashboardComponent : StateHolder<AppLaunchNode> {

    interface Builder {

        fun setEnabled(enabled: Boolean): Builder

        fun setRepository(repository: ActionView): Builder

        fun setRouter(notificationData: NotificationData): Builder

        fun build(): DashboardComponent
    }
}
