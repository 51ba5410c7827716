/*
 * Builds the chat node's router. setListener must be called before getRouter, which passes the
 * stored listener to the component builder, builds the component and returns its router; a missing
 * listener throws IllegalArgumentException.
 */
package app.cards.view

import app.architect.Router
import app.architect.RouterProvider
import app.assistant.ChatAlertView
import app.component.ChatComponent

class ChatNodeBuilder internal constructor(
    private val componentBuilder: ChatComponent.Builder
) : RouterProvider {

    private var listener: ChatAlertView? = null

    fun setListener(listener: ChatAlertView): ChatNodeBuilder =
        apply {
            this.listener = listener
        }

    override fun getRouter(): Router
        = componentBuilder
            .listener(
                listener
                    ?: throw IllegalArgumentException("Cannot build virtual assistant chat node without a listener")
            )
            .build()
            .router()

}
