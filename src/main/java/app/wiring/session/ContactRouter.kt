/*
 * Routes the contact screen: it creates child routers through WalletRouter's implementation,
 * attaches child routers, and clears flow input by executing EmptyInput on the flow manager.
 */
package app.wiring.session

import android.app.Application
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.contact.ContactBasePresenter
import app.contact2.WalletRouter
import app.flow2.FlowExecutionSource
import app.flow2.FlowNode
import app.root.RootInteractor
import app.router.RouterInteractor
import io.reactivex.Maybe as j_2
import elvovik.EmptyInput
import kotlin.reflect.KClass
import prilaren.PluginHost

class ContactRouter(interactor: RouterInteractor<*>,
                    viewDetails: ViewDetails,
                    viewManager: ViewManager,
                    context: Application,
                    flowManager: FlowExecutionSource<RootInteractor>) :
        ContactBasePresenter(context, flowManager, interactor, viewDetails, viewManager), WalletRouter {

    /**
     * super<WalletRouter> explicitly picks WalletRouter's implementation of createRouter.
     */
    override fun <N : FlowNode> createRouter(routerClass: KClass<*>,
                                             builder: (PluginHost) -> Router,
                                             listener: PluginHost): j_2<N> =
            super<WalletRouter>.createRouter(routerClass, builder, listener)

    override fun attachChildRouter(routerClass: KClass<*>, builder: (PluginHost) -> Router, listener: PluginHost) {
        // Attaches a new child only when no child of the given class is attached yet
        withInspectingChildren {
            // isInstance also matches subclasses of routerClass, so an attached subclass instance
            // blocks a new attach; the builder is called only when attaching.
            if (!any { routerClass.java.isInstance(it) }) {
                Router.attachChild(this@ContactRouter, builder(listener))
            }
        }
    }

    override fun clearInput() {
        flowManager.execute(EmptyInput)
    }

    /**
     * Attaches the given router directly, with no check for an existing child of its class, unlike
     * attachChildRouter.
     */
    override fun attachRouter(router: Router) {
        Router.attachChildNow(this, router)
    }
}
