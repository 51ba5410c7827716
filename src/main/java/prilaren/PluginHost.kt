package prilaren

import app.router.BaseView

/**
 * Host that plugin routers are created with
 */
interface PluginHost {

    /**
     * Hands the plugin router over to the router the plugins were activated with
     */
    fun attachPluginRouter(pluginRouter: BaseView)

    /** attachPluginRouter under the name the external biometric authentication hands its router back by. */
    fun onAuthenticationSucceeded(pluginRouter: BaseView) = attachPluginRouter(pluginRouter)
}
