package app.biometric10

import app.flow2.FlowNode
import b40.j_2
import kotlin.reflect.KClass

/**
 * Registry of feature components. Resolves components by the router class bound to them.
 */
interface ComponentRegistry: FlowNode {

    /**
     * The caller picks N, and nothing here ties N to routerClass.
     */
    fun <N : FlowNode> resolveComponent(routerClass: KClass<*>): j_2<N>
}
