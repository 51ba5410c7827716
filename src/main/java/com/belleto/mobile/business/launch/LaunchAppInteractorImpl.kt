/*
 * Completes app launch once, choosing between an immediate finish, a fallback notification path
 * and a confirmation path from the device state at activation.
 */
package com.belleto.mobile.business.launch

import app.device3.DeviceRepository
import app.device3.LifecycleSource
import app.device3.NotificationData
import app.device3.NotificationHandler
import app.launch.ActionView
import app.launch.ConfirmationView
import app.router.RouterInteractor
import util.subscribeSimple

class LaunchAppInteractorImpl(
    private val deviceRepository: DeviceRepository,
    private val systemNotificationRepository: NotificationHandler,
    private val activityLifecycleMonitor: LifecycleSource,
    private val listener: ActionView,
    private val fallbackNotification: NotificationData
) : RouterInteractor<ConfirmationView>() {

    override fun onActivate() {
        when {
            activityLifecycleMonitor.isVisible() -> {
                listener.appLaunchCompleted()
            }
            // For example, API level 28 on a non-rooted device takes this branch, while API level
            // 30 or a rooted device falls through to confirmation.
            !deviceRepository.isApiLevelAtLeast(29) && !deviceRepository.isRooted() -> {
                addDisposableOnMain(
                    systemNotificationRepository.show(fallbackNotification).subscribeSimple {
                        requireRouter().onCancel {
                            systemNotificationRepository.cancel(fallbackNotification)
                            listener.appLaunchCompleted()
                        }
                    }
                )
            }
            else -> {
                requireRouter().onConfirm(listener::appLaunchCompleted)
            }
        }
    }
}
