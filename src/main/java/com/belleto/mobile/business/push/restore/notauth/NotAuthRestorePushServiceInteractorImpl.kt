/*
 * Handles the case where restoring push is not attempted. On activation it stores push as disabled
 * and shows the provider's notification, and once both finish it attaches the plugin router for
 * this route. autoDispose ties the subscription to this interactor.
 */
package com.belleto.mobile.business.push.restore.notauth

import com.belleto.mobile.business.push.PushNotificationStatus.DISABLED
import io.reactivex.rxkotlin.subscribeBy
import app.device3.NotificationHandler
import app.flow2.FlowNode
import prilaren.PluginHost
import app.presentation.Presentable
import app.push.restore.RouteProvider
import app.factories.search.PushRepository
import app.router.RouterInteractor

class NotAuthRestorePushServiceInteractorImpl(
    private val pushRepository: PushRepository,
    private val systemNotificationRepository: NotificationHandler,
    private val notificationProvider: RouteProvider,
    private val listener: PluginHost
) : RouterInteractor<Presentable>(), FlowNode {

    override fun onActivate2() {
        // andThen subscribes to the notification only after the state write completes, so a failed
        // write leaves the notification unshown and the router unattached.
        autoDispose(
            pushRepository.setPushServiceState(DISABLED)
                .andThen(
                    systemNotificationRepository
                        .showNotification(notification = notificationProvider.provideNotificationInformation())
                )
                .subscribeBy {
                    listener.attachPluginRouter(route())
                }
        )
    }
}
