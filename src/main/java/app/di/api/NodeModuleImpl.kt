package app.di.api

import app.architect.Router
import app.common.ViewManager
import app.di.constants.NavigationLoadingScreen
import app.factories.core3.CustomerInteractorFactory
import app.factories.core3.CustomerListView
import app.graph.GraphComponent
import app.retry.RetryNodeBuilder
import app.wiring.media.PlayerFactory
import wallet.setup.WalletSetupComponentProvider
import javax.inject.Provider

/**
 * NodeModule, the customer component, as the generated code would make it: its state is the
 * customer node (CustomerLoadingNode, through PlayerFactory), which loads the customers with its
 * interactor (CustomerInteractorImpl, also the retry listener), shows the loading navigation or
 * the retry screen meanwhile, and builds the selected customer's nodes with the build callback.
 */
class NodeModuleImpl private constructor(
    builder: Builder,
    buildCallback: (CustomerModule) -> List<Router>,
    attachedCallback: (List<Router>) -> Unit
) : NodeModule {

    override val state: Router

    init {
        val customers = builder.customerListView.get()
        val interactor = CustomerInteractorFactory.newInstance(customers)
        state = PlayerFactory.newInstance(
            WalletSetupComponentProvider(builder.navigationLoadingBuilder.get()),
            RetryNodeBuilder(builder.retryComponentBuilder.get()),
            customers,
            interactor,
            buildCallback,
            attachedCallback,
            interactor,
            builder.viewManager.get()
        )
    }

    class Builder(
        internal val navigationLoadingBuilder: Provider<NavigationLoadingScreen.Builder>,
        internal val retryComponentBuilder: Provider<GraphComponent.ComponentBuilder>,
        internal val customerListView: Provider<CustomerListView>,
        internal val viewManager: Provider<ViewManager>
    ) : NodeModule.NodeModuleBuilder {
        private var buildCallback: ((CustomerModule) -> List<Router>)? = null
        private var attachedCallback: (List<Router>) -> Unit = {}

        override fun withBuildCallback(callback: (CustomerModule) -> List<Router>) =
            apply { buildCallback = callback }

        override fun withAttachedCallback(callback: (List<Router>) -> Unit) =
            apply { attachedCallback = callback }

        override fun build(): NodeModule = NodeModuleImpl(
            this, checkNotNull(buildCallback) { "build callback must be set" }, attachedCallback
        )
    }
}
