/*
 * Forwards notification callbacks: onSuccess and onDismiss pass straight to the injected
 * NotificationCallback, so this interactor can stand in as a callback while the outcome is handled
 * elsewhere.
 */
package com.belleto.mobile.business.onboarding.error

import app.router.RouterInteractor
import app.notifications.NotificationCallback
import app.notifications.NotificationListener
import app.notifications.NotificationView

internal class OnboardingErrorHandlerInteractorImpl(
    private val listener: NotificationCallback
) : RouterInteractor<NotificationView>(),
    NotificationListener,
    NotificationCallback {

    override fun onSuccess() = listener.onSuccess()

    override fun onDismiss() = listener.onDismiss()

}
