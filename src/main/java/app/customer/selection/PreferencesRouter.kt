/*
 * Routes two kinds of child: a node-details child built from the preferences builder and a
 * settings child built from the privacy settings builder. showSuccess attaches the settings child
 * only when no child is a SettingsScreen, and hideLoading removes such children; onRetryClicked
 * removes NodeDetailsView children. showRetry and observeItems both run PreferencesResultHandler
 * over the current children, so a node-details child is attached when missing. Only observeItems
 * supplies an emitter, which then receives that child's node.
 */
package app.customer.selection

import app.common.ViewDetails
import app.common.ViewManager
import app.factory.customerselection.ItemsView
import app.jumpnode.JumpNodeEvents
import app.overview.nodes.NodeDetailsView
import app.overview.nodes.NodeFlowProvider
import app.overview.nodes.ReloadableView
import onboarding.RefreshableView
import onboarding.SettingsScreen
import app.providers.sixth.PrivacySettingsNodeBuilder
import app.root.RootInteractor
import app.flow2.FlowExecutionSource
import app.router.RouterInteractor
import app.architect.Router
import preferences.PreferenceNodeBuilder
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import functional.util.optionalOf

class PreferencesRouter(
    val flowManager: FlowExecutionSource<RootInteractor>,
    private val preferencesBuilder: PreferenceNodeBuilder,
    private val privacySettingsBuilder: PrivacySettingsNodeBuilder,
    private val preferencesListener: ReloadableView,
    private val privacySettingsListener: RefreshableView,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager,
) : Router(interactor, viewManager, viewDetails), ItemsView, JumpNodeEvents {

    /**
     * Exposes the flowManager given at construction.
     */
    override fun getNotifier(): FlowExecutionSource<RootInteractor> = flowManager

    override fun showRetry() {
        // A null emitter means this path only ensures the node-details child exists and reports
        // nothing.
        withInspectingChildren(
            PreferencesResultHandler(
                router = this@PreferencesRouter,
                emitter = null,
            )::invoke,
        )
    }

    override fun showSuccess() {
        withInspectingChildren {
            // Checking first keeps a repeated showSuccess from attaching a second settings child.
            val hasSettingsScreen = any { router ->
                router is SettingsScreen
            }
            if (!hasSettingsScreen) {
                val settingsRouter: Router = privacySettingsBuilder.setListener(listener = privacySettingsListener).router
                attachChildNow(router = settingsRouter)
            }
        }
    }

    override fun hideLoading() {
        removeChildrenIfNow { router ->
            router is SettingsScreen
        }
    }

    override fun onRetryClicked() {
        removeChildrenIfNow { router ->
            router is NodeDetailsView
        }
    }

    /**
     * Each call hands preferences to create, which gives it the emitter the handler reports to.
     */
    override fun observeItems(): b40.j_2<NodeFlowProvider> = b40.j_2.create(::preferences)

    private fun preferences(emitter: b40.k_2<NodeFlowProvider>) {
        withInspectingChildren(
            PreferencesResultHandler(
                router = this,
                emitter = emitter,
            )::invoke,
        )
    }

    // Attaches the preferences node when it is missing and hands its interactor to the emitter, if any.
    private class PreferencesResultHandler(
        private val router: PreferencesRouter,
        private val emitter: b40.k_2<NodeFlowProvider>?,
    ) : (Collection<Router>) -> Unit {
        override fun invoke(children: Collection<Router>) {
            return handleChildren(children)
        }

        private fun handleChildren(
            children: Collection<Router>,
        ) {
            // Only the first NodeDetailsView child is used; any others are ignored.
            val nodeDetailsRouter: Optional<NodeDetailsView> = optionalOf(
                children.firstOrNull { router ->
                    router is NodeDetailsView
                } as? NodeDetailsView,
            )

            when (nodeDetailsRouter) {
                Absent -> {
                    // A new child's node is given to c before the child is attached.
                    val nodeDetailsNode: Router = router.preferencesBuilder.setListener(listener = router.preferencesListener).build()
                    emitter?.c(nodeDetailsNode.node())
                    router.attachChildNow(router = nodeDetailsNode)
                }
                is Some -> {
                    val nodeDetailsNode = nodeDetailsRouter.value
                    // The found child is cast to Router to reach node().
                    emitter?.c((nodeDetailsNode as Router).node())
                }
            }
        }
    }
}
