package app.di.api

import app.architect.Router
import state.StateHolder

/**
 * The customer node's component (CustomerNodeBuilder): its state is the customer node, which
 * builds the selected customer's nodes through the build callback.
 */
interface NodeModule : StateHolder<Router> {

    interface NodeModuleBuilder {
        fun withBuildCallback(callback: (CustomerModule) -> List<Router>): NodeModuleBuilder

        fun withAttachedCallback(callback: (List<Router>) -> Unit): NodeModuleBuilder

        fun build(): NodeModule
    }
}
