/*
 * Hands navigation nodes to callers as Maybe sources by inspecting this router's children for a
 * customer router. loadCardsExtended asks that customer router for its navigation flow child, or,
 * when no customer router is attached, builds one whose two children share a single customer
 * module. The relay carries the navigation node of each newly attached customer node, so a caller
 * that found the customer router without a navigation child can wait for the next one.
 * loadAccountList only looks up the background router and completes empty when anything is
 * missing.
 */
package app.authenticated

import app.architect.Router
import app.authenticated2.AccountsView
import app.common.ViewManager
import torrofen.CustomerBackgroundNodeBuilder
import app.factories.core3.CustomerRouter
import app.factory.customer.NavigationTarget
import app.factory.customer.SelectedCustomerBackgroundRouter
import app.flow.NavigationFlowView
import app.flow.NavigationNode
import app.navigation.auth.AuthenticatedNavigationNodeBuilder
import prilaren.PluginRouter
import app.router.RouterInteractor
import app.wiring.media.CustomerNodeBuilder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.disposables.Disposables

class CustomerNavigationRouter(
        private val customerBuilder: CustomerNodeBuilder,
        private val authenticatedNavigationBuilder: AuthenticatedNavigationNodeBuilder,
        private val selectedCustomerBackgroundBuilder: CustomerBackgroundNodeBuilder,
        interactor: RouterInteractor<*>,
        viewManager: ViewManager
) : PluginRouter(interactor, viewManager),
        AccountsView {
    /**
     * PublishRelay keeps no replay, so a waiting subscriber only receives nodes accepted after it
     * subscribed.
     */
    private val navigationRelay = PublishRelay.create<NavigationNode>()

    override fun loadCardsExtended(): Maybe<NavigationNode> {
        // The lookup runs on each subscription, so every subscriber repeats it and may attach its
        // own customer node.
        return Maybe.create(
                { emitter ->
                    selectedCustomerNavigation(emitter)
                })
    }

    /**
     * Emits the authenticated navigation node, attaching a new customer node first when none is attached.
     */
    private fun selectedCustomerNavigation(emitter: MaybeEmitter<NavigationNode>?) {
        withInspectingChildren {
            val customerRouter = firstOrNull { it is CustomerRouter }
            if (customerRouter == null) {
                // The emitter is handed on and receives its node from the attached callback rather
                // than here.
                buildAndAttachCustomerNode(emitter)
            } else if (customerRouter is CustomerRouter) {
                // With a null emitter nobody is waiting for a result, so the existing customer
                // router is left untouched.
                if (emitter != null) {
                    customerRouter.openRouter(NavigationFlowView::class) {
                        if (it != null) {
                            emitter.onSuccess(it.node())
                        } else { // Wait for the navigation node of the next attached customer node.
                            // firstElement takes a single node, and disposing the emitter cancels
                            // this relay subscription.
                            emitter.setDisposable(navigationRelay.firstElement().subscribe({ emitter.onSuccess(it) }))
                        }
                    }
                }

            } else {
                throw IllegalStateException("Customer node is not missing and not instance of CustomerRouter")
            }
        }
    }

    private fun buildAndAttachCustomerNode(emitter: MaybeEmitter<NavigationNode>?) {
        // Customer selection node is not attached, attach new customer node.
        val selectedCustomerNavigationRouter: Router =
                customerBuilder.withBuildCallback { customerModule ->
                    listOf(
                            authenticatedNavigationBuilder
                                    .withCustomerModule(customerModule)
                                    .router,
                            selectedCustomerBackgroundBuilder
                                    .withCustomerModule(customerModule)
                                    .router
                    )
                }
                        .withAttachedCallback { selectedCustomerNavChildren ->
                            val selectedCustomerNavigationRouter = selectedCustomerNavChildren
                                    .first {
                                        // first throws NoSuchElementException when no child is a
                                        // NavigationFlowView with this title.
                                        it is NavigationFlowView
                                                && it.getTitle() == "navigation_authenticated"
                                    }
                            val selectedCustomerNavigationInteractor = selectedCustomerNavigationRouter
                                    .node() as NavigationNode
                            // The node goes both to this emitter and to the relay, which releases
                            // any callers still waiting on the relay.
                            emitter?.onSuccess(selectedCustomerNavigationInteractor)
                            navigationRelay.accept(selectedCustomerNavigationInteractor)
                        }
                        .router

        if (emitter != null) {
            // Disposing the router before a node arrives completes the Maybe empty; once onSuccess
            // has run, this later onComplete has no effect.
            selectedCustomerNavigationRouter.addDisposable(Disposables.fromAction { emitter.onComplete() })
        }
        attachChildNow(selectedCustomerNavigationRouter)
    }

    override fun loadAccountList(): Maybe<NavigationTarget> {
        return Maybe.create(
                { emitter ->
                    withInspectingChildren {
                        val customerRouter = firstOrNull { it is CustomerRouter }
                        // A missing customer router or a missing background child both end in an
                        // empty completion rather than an error.
                        if (customerRouter is CustomerRouter) {
                            customerRouter
                                    .openRouter(SelectedCustomerBackgroundRouter::class) {
                                        if (it != null) {
                                            emitter.onSuccess(it.node())
                                        } else {
                                            emitter.onComplete()
                                        }
                                    }

                        } else {
                            emitter.onComplete()
                        }
                    }
                })
    }
}
