/*
 * Collects a session module, a listener and a show-balance flag through chained setters. getRouter
 * hands these to the WidgetUpdateComponent builder and returns the router that the built component
 * exposes. All three setters must be called before getRouter, or it throws.
 */
package app.factories.dashboard

import app.architect.Router
import app.architect.RouterProvider
import app.di.services.SessionModule
import widgetdi.WidgetUpdateComponent
import app.widget.di.WidgetFlowListener

class WidgetUpdateNodeBuilder(
    private val componentBuilder: WidgetUpdateComponent.Builder,
) : RouterProvider {
    private var sessionModule: SessionModule? = null
    private var listener: WidgetFlowListener? = null
    private var showBalance: Boolean? = null

    fun setSessionModule(sessionModule: SessionModule) = apply {
        this.sessionModule = sessionModule
    }

    fun setListener(listener: WidgetFlowListener) = apply {
        this.listener = listener
    }

    fun setShowBalance(showBalance: Boolean) = apply {
        this.showBalance = showBalance
    }

    /**
     * Each missing value throws IllegalArgumentException before build runs. The listener is
     * checked first, so a builder with nothing set fails with the listener message.
     */
    override fun getRouter(): Router
        = componentBuilder
            .listener(listener ?: throw IllegalArgumentException("Cannot build widget update node without listener"))
            .sessionModule(
                sessionModule
                    ?: throw IllegalArgumentException("Cannot build widget update node without session module")
            )
            .showBalance(
                showBalance
                    ?: throw IllegalArgumentException("Cannot build widget update node without show balance state")
            )
            .build()
            .router()
}
