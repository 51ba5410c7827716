/*
 * Router for the profile action that keeps a customer selection child router and raises a feature
 * discovery hint for the profile menu item. onLoad and customerSelection, which observeExpenses
 * hands to j_2.i, both run CustomerSelectionChildrenAction over the current children; it attaches
 * a child only when no ItemsView child exists.
 */
package app.providers.session

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.customer.selection.CustomerSelectionScreenBuilder
import app.discovery2.DiscoveryRequestSource
import app.discovery2.FeatureDiscoveryRequest
import app.expenses.ui.ExpenseScreenActions
import app.factory.customerselection.SessionExpiryListener
import app.factory.customerselection.ItemsProvider
import app.factory.customerselection.ItemsView
import app.router.RouterInteractor
import b40.j_2
import b40.k_2
import functional.util.Absent
import functional.util.Some
import functional.util.toOptional
import lv.belleto.mobile.R

class ProfileRouter (
    private val featureDiscoveryStream: DiscoveryRequestSource,
    private val customerSelectionBuilder: CustomerSelectionScreenBuilder,
    private val customerSelectionListener: SessionExpiryListener,
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), ExpenseScreenActions {

    /**
     * Null emitter: the child is ensured but its interactor is not passed on.
     */
    override fun onLoad() =
        withInspectingChildren(CustomerSelectionChildrenAction(null)::invoke)

    /**
     * Removes every ItemsView child, so the next load attaches a newly built one.
     */
    override fun onRetry() =
        removeChildrenIfNow(this) { it is ItemsView }

    override fun observeExpenses(): j_2<ItemsProvider> =
        j_2.i(::customerSelection)

    /**
     * Discovery hint anchored to the profile menu action, keyed by its feature string.
     */
    override fun onClose() =
        featureDiscoveryStream.showRequest(
            FeatureDiscoveryRequest(
                "feature_customer_selection",
                R.id.menu_action_profile,
                R.string.customer_selection_feature_discovery_title,
                R.string.customer_selection_feature_discovery_description
            )
        )

    private fun customerSelection(emitter: k_2<ItemsProvider>) =
        withInspectingChildren(CustomerSelectionChildrenAction(emitter)::invoke)

    // Attaches the customer selection child when it is missing and hands its interactor to the emitter, if any
    inner class CustomerSelectionChildrenAction(
        private val emitter: k_2<ItemsProvider>?
    ) : (Collection<Router>) -> Unit {

        // Takes the first ItemsView child; any further ones are ignored.
        override fun invoke(children: Collection<Router>) {
            val itemsView =
                children.firstOrNull { it is ItemsView } as? ItemsView

            when (val childRouter = itemsView.toOptional()) {
                // No child yet: build one with the session expiry listener and emit its interactor
                // before attachChildNow attaches it; an existing child instead has its interactor
                // emitted with no new attach.
                Absent -> {
                    val newChild = customerSelectionBuilder
                        .setListener(customerSelectionListener)
                        .getRouter()
                    emitter?.c(newChild.typedInteractor())
                    attachChildNow(this@ProfileRouter, newChild)
                }
                is Some -> emitter?.c((childRouter.value as Router).typedInteractor())
            }
        }
    }
}
