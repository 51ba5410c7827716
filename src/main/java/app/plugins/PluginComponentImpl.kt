package app.plugins

import app.common.ViewManager
import app.di.api.CustomerModule
import app.factory.customer.SelectedTorroFenInteractorFactory
import prilaren.Plugin
import prilaren.PluginRegistry
import torrofen.CustomerNode
import javax.inject.Provider

/**
 * PluginComponent as the generated code would make it: the selected customer's background node
 * (CustomerNode), whose interactor (SelectedTorroFenInteractorImpl) activates the customer's
 * background plug-ins through their own registry. The parent hands in the plug-ins (made for the
 * customer's module) and the view manager.
 */
class PluginComponentImpl private constructor(
    builder: Builder,
    customerModule: CustomerModule
) : PluginComponent {

    override val state: CustomerNode = CustomerNode(
        SelectedTorroFenInteractorFactory.newInstance(PluginRegistry(builder.plugins(customerModule))),
        builder.viewManager.get()
    )

    class Builder(
        internal val plugins: (CustomerModule) -> Set<Plugin>,
        internal val viewManager: Provider<ViewManager>
    ) : PluginComponent.Builder {
        private var customerModule: CustomerModule? = null

        override fun withConfig(config: CustomerModule) = apply { customerModule = config }

        override fun build(): PluginComponent =
            PluginComponentImpl(this, checkNotNull(customerModule) { "customer module must be set" })
    }
}
