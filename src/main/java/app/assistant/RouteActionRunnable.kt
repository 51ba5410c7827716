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
                is MessageAction.UrlMessageAction -> showUrl(route.url)
                is MessageAction.EmailMessageAction -> showEmail(route.email)
                is MessageAction.PhoneMessageAction -> showPhone(route.number)
                else -> Unit
            }
        }
    }
}
