/*
 * Routes user notifications to the router: accept hands a tag to the router's showNotifyMessage,
 * and notifyUserFlow builds its result from flow() with flowToNotifyUser applied to the given
 * input.
 */
package com.belleto.mobile.business.notify

import b40.j_2
import app.confirmation.NamedFlow
import app.router.RouterInteractor
import app.notify.NotifyUserInput
import app.notify.NotifyUserRepository
import app.notify.NotifyUserView
import app.notify.TextConsumer

internal class NotifyUserInteractorImpl :
    RouterInteractor<NotifyUserView>(),
    NotifyUserRepository,
    TextConsumer {

    override fun notifyUserFlow(input: NotifyUserInput): j_2<NamedFlow> {
        return flow().v {
            it.flowToNotifyUser(input)
        }
    }

    override fun accept(tag: String) {
        requireRouter().showNotifyMessage(tag)
    }
}
