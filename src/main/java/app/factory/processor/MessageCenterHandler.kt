package app.factory.processor

import app.architect.Router
import messagecenter.MessageCenterAccessComponent
import messagecenter.MessageCenterAccessNode
import prilaren.Plugin
import prilaren.PluginHost
import kotlin.reflect.KClass

/**
 * The message center's access (its toolbar action with the unread count) as a plug-in of the
 * overview: each attach builds the access node from its component.
 */
class MessageCenterHandler(private val component: MessageCenterAccessComponent) : Plugin {

    override val routerClass: KClass<*>
        get() = MessageCenterAccessNode::class

    override fun createRouterBuilder(): PluginHost.() -> Router = { component.getRouter() }
}
