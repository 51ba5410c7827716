package app.wiring.media

import app.architect.Router
import app.common.ViewManager
import app.common.dialog.ActionScreen
import app.common.dialog.Dismissible
import app.di.api.CustomerModule
import app.factories.core3.Customer
import app.factories.core3.CustomerListView
import app.factories.core3.CustomerSelectionRouter
import app.factories.core3.toSelectedCustomer
import app.flow.NavigationFlowView
import app.retry.RetryNodeBuilder
import app.router.BaseView
import app.router.RouterInteractor
import kotlin.reflect.KClass
import wallet.setup.WalletSetupComponentProvider

/**
 * Shows the customer loading state.
 * Until a customer is selected
 *  - loading navigation,
 *  - or retry dialog with error text.
 *
 * Replaces its children with the next nodes once a customer is selected.
 *
 * Provides customer repo to next nodes.
 */
internal class CustomerLoadingNode(
    private val loadingNavigationBuilder: WalletSetupComponentProvider,
    private val retryBuilder: RetryNodeBuilder,
    private val customerRepository: CustomerListView,
    private val retryListener: Dismissible,
    private val nodesBuildCallback: (CustomerModule) -> List<Router>,
    private val nodesAttachedCallback: @JvmSuppressWildcards (List<Router>) -> Unit,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager),
    CustomerSelectionRouter {

    override fun <RouterType : BaseView> openRouter(
        routerClass: KClass<RouterType>,
        block: (Router?) -> Unit
    ) {
        withInspectingChildren {
            // Skips the loading navigation and retry dialog; passes null when nothing matches
            val target = firstOrNull {
                routerClass.java.isInstance(it) &&
                        (it !is NavigationFlowView || it.getTitle() != "navigation_loading") &&
                        it !is ActionScreen
            }
            block.invoke(target)
        }
    }

    override fun onLoginRequired() {
        // Only the loading navigation is removed, and other children stay attached.
        removeChildrenIf { it is NavigationFlowView && it.getTitle() == "navigation_loading" }
    }

    override fun onDismiss() = withInspectingChildren {
        when {
            // A retry screen is built only when no ActionScreen is already among the children, so
            // they never stack.
            any { it is ActionScreen } -> Unit
            else -> attachOnlyChildNow(
                screen = retryBuilder
                    .setInformation(FatalLoadingStrings)
                    .setListener(retryListener)
                    .build(),
                pivot = this@CustomerLoadingNode
            )
        }
    }

    override fun onCancel() = withInspectingChildren {
        when {
            // The loading navigation comes back only when there are no children or a retry screen
            // is showing. Otherwise nothing changes.
            isEmpty() || any { it is ActionScreen } -> {
                attachOnlyChildNow(
                    screen = loadingNavigationBuilder.build(),
                    pivot = this@CustomerLoadingNode
                )
            }
        }
    }

    // On the main looper (the selection comes from the customer query's thread), so the routers are
    // attached when the callback runs.
    override fun onCustomerSelected(customer: Customer) = withInspectingChildren {
        // Every router built for this customer gets the same customerRepository.
        val customerModule = CustomerModule(
            customer = customer.toSelectedCustomer(),
            customerRepo = customerRepository
        )
        // Loading and retry children are removed before the callback runs, so the new routers
        // replace them.
        detachAllChildren()
        val routers = nodesBuildCallback.invoke(customerModule)
        // Routers are attached in the order the callback returned them, and nodesAttachedCallback
        // runs only after all of them are attached.
        routers.forEach { attachChildNow(this@CustomerLoadingNode, it) }
        nodesAttachedCallback(routers)
    }
}
