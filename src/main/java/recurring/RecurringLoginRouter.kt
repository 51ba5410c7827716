package recurring

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor
import kotlin.reflect.KClass
import prilaren.PluginHost
import prilaren.PluginRouter

/**
 * The recurring login (the login of the customer stored on this device when the app starts
 * again), over the recurring login layout: the container of the preferred login method's plugin
 * (RalsaNexInteractorImpl activates the login plugins against it), above the alternative login
 * button.
 */
class RecurringLoginRouter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails) {

    /** The login methods' plugins as the registry attached them, to attach them again. */
    private val attachedPlugins = ArrayList<Triple<KClass<*>, PluginHost.() -> Router, PluginHost>>()

    override fun attachChildRouter(
        routerClass: KClass<*>,
        builder: PluginHost.() -> Router,
        listener: PluginHost
    ) {
        attachedPlugins += Triple(routerClass, builder, listener)
        super.attachChildRouter(routerClass, builder, listener)
    }

    /** Shows the login method again from its start: its node leaves and a new one is attached. */
    fun refreshScreen() {
        removeChildrenIfNow { true }
        attachedPlugins.forEach { (routerClass, builder, listener) ->
            super.attachChildRouter(routerClass, builder, listener)
        }
    }
}
