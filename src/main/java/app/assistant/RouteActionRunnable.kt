/*
 * Wraps one message action as an Rx Action: running it passes the interactor's routeWhenActive a
 * block that calls the show method for the action's kind.
 */
package app.assistant

import com.belleto.mobile.business.va.chat.VirtualAssistantChatInteractorImpl
import io.reactivex.functions.Action

class RouteActionRunnable(
    private val interactor: VirtualAssistantChatInteractorImpl,
    private val route: MessageAction
) : Action {

    override fun run() {
        interactor.routeWhenActive {
            // Dialog actions reach the else branch and do nothing.
            when (route) {
                is MessageAction.UrlMessageAction -> showUrl(route.url)
                is MessageAction.EmailMessageAction -> showEmail(route.email)
                is MessageAction.PhoneMessageAction -> showPhone(route.number)
                else -> Unit
            }
        }
    }
}
