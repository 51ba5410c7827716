/*
 * On activation, this tries to turn the push service on and reports the attempt with this route. A
 * network error stores push as disabled and then shows a system notification supplied by the
 * provider. Success and every other result complete without further work. Once the chain
 * completes, the listener attaches the plugin router for this route, and autoDispose ties the
 * subscription to this interactor.
 */
package com.belleto.mobile.business.push.restore

import com.belleto.mobile.business.push.PushNotificationStatus.DISABLED
import functional.util.QueryResult
import io.reactivex.rxkotlin.subscribeBy
import app.device3.NotificationHandler
import app.flow2.FlowNode
import prilaren.PluginHost
import app.push.restore.RouteProvider
import app.push.restore.RouteScreen
import app.factories.search.PushRepository
import app.factories.search.handlePushActivationReporting
import app.router.RouterInteractor
import app.router.StreamProvider
import io.reactivex.Completable
import io.reactivex.Single

class RestorePushServiceInteractorImpl(
    private val pushRepository: PushRepository,
    private val systemNotificationRepository: NotificationHandler,
    private val notificationProvider: RouteProvider,
    private val activatePushService: StreamProvider<Single<QueryResult>>,
    private val listener: PluginHost
) : RouterInteractor<RouteScreen>(), FlowNode {

    override fun onActivate2() {
        val onDone: Completable = activatePushService()
            .handlePushActivationReporting(route())
            .flatMapCompletable {
                // Success is matched by equality and NetworkError by type. With andThen, the
                // notification is shown only after the disabled state has been stored.
                when (it) {
                    QueryResult.Success -> Completable.complete()
                    is QueryResult.NetworkError -> pushRepository.setPushServiceState(DISABLED)
                        .andThen(
                            systemNotificationRepository.showNotification(
                                notification = notificationProvider.provideNotificationInformation()
                            )
                        )
                    else -> Completable.complete()
                }
            }
        // The router is attached only on completion, so on a network error the notification step
        // finishes first.
        autoDispose(onDone.subscribeBy {
            listener.attachPluginRouter(route())
        })
    }
}
