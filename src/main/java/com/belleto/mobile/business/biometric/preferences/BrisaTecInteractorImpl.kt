/*
 * Links component registration to the router: removeComponent unregisters through route(), while
 * openNode registers only when a router is present and otherwise does nothing. release reports
 * ComponentProvider::class to the injected NodeView, and resolveComponent searches the flow()
 * stream with flatMapMaybe and wraps the result as j_2.
 */
package com.belleto.mobile.business.biometric.preferences

import b40.j_2
import app.flow2.FlowNode
import kotlin.reflect.KClass
import app.overview.nodes.NodeView
import app.router.BaseView
import app.router.RouterInteractor
import app.biometric10.ComponentLifecycle
import app.biometric10.ComponentProvider
import app.biometric10.ComponentRegistry

internal class BrisaTecInteractorImpl(
    private val preferenceListener: NodeView
) : RouterInteractor<ComponentProvider>(),
    ComponentLifecycle,
    ComponentRegistry,
    NodeView {

    override fun removeComponent(preferenceNodeClass: KClass<*>) {
        route().unregister(preferenceNodeClass)
    }

    override fun <T : BaseView> openNode(nodeClass: KClass<T>) {
        // Unlike removeComponent, which goes through route(), this tolerates a missing router.
        getRouterOrNull()?.register(nodeClass)
    }

    override fun release() {
        preferenceListener.openNode(ComponentProvider::class)
    }

    override fun <N : FlowNode> resolveComponent(preferenceNodeClass: KClass<*>): j_2<N> {
        return j_2.from(flow()
            .flatMapMaybe { it.resolveComponent<N>(preferenceNodeClass) })
    }
}
