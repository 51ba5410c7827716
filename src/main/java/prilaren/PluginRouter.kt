/*
 * Keeps plugin routers as children, building a child for a router class only when no current child
 * is an instance of it, and otherwise reusing that child.
 */
package prilaren

import app.common.ViewDetails
import app.common.ViewManager
import app.flow2.FlowNode
import app.router.RouterInteractor
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import kotlin.reflect.KClass

/**
 * Router that creates plugin routers and attaches them as its children
 */
open class PluginRouter(interactor: RouterInteractor<*>, viewManager: ViewManager, viewDetails: ViewDetails? = null) :
    app.architect.Router(interactor, viewManager, viewDetails), PluginContainer {

    override fun <N : FlowNode> createRouter(
        routerClass: KClass<*>,
        builder: PluginHost.() -> app.architect.Router,
        listener: PluginHost
    ): Maybe<N> {
        // Nothing is built until the Maybe is subscribed, and each subscription looks the children
        // up again.
        return Maybe.create { emitter ->
            createOrAttachPlugin(this, routerClass, builder, listener, emitter)
        }
    }

    override fun attachChildRouter(
        routerClass: KClass<*>,
        builder: PluginHost.() -> app.architect.Router,
        listener: PluginHost
    ) {
        withInspectingChildren {
            if (none { routerClass.java.isInstance(it) }) {
                attachChildNow(this@PluginRouter, listener.builder())
            }
        }
    }

    override fun attachRouter(router: app.architect.Router) {
        // Removes the given router from this router's children.
        removeChildNow(this, router)
    }

    private fun <N : FlowNode> createOrAttachPlugin(
        pluginRouter: PluginRouter,
        routerClass: KClass<*>,
        builder: PluginHost.() -> app.architect.Router,
        listener: PluginHost,
        emitter: MaybeEmitter<N>
    ) {
        pluginRouter.withInspectingChildren {
            var result = find { routerClass.java.isInstance(it) }

            if (result == null) {
                result = listener.builder()
                // Success is emitted before the new child is attached, so a subscriber reacting
                // synchronously does not yet find it among the children.
                emitter.onSuccess(result.node())
                attachChildNow(pluginRouter, result)
            } else {
                // An existing child of a matching class, including a subclass, is reused and its
                // node emitted.
                emitter.onSuccess(result.node())
            }
        }
    }
}
