package app.assistant

import com.belleto.mobile.business.va.chat.VirtualAssistantChatInteractorImpl
import h40.a_2

class RouteActionRunnable(
    private val interactor: VirtualAssistantChatInteractorImpl,
    private val route: MessageAction
) : a_2 {

    /**
     * The show calls run only inside routeWhenActive, never directly.
     */
    override fun run() {
        interactor.routeWhenActive {
            // route is a val, so smart casts hold; dialog actions fall to else and do nothing.
            when (route) {
                is MessageAction.MessageActionUrl -> showUrl(route.url)
                is MessageAction.MessageActionEmail -> showEmail(route.emailAddress)
                is MessageAction.MessageActionPhone -> showPhone(route.phoneNumber)
                else -> Unit
            }
        }
    }
}
