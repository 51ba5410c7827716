/*
 * BaseView that registers and unregisters components by router class, and resolves the component
 * for a router class as whatever FlowNode type the caller asks for.
 */
package app.biometric10

import app.flow2.FlowNode
import app.router.BaseView
import b40.j_2
import kotlin.reflect.KClass

interface ComponentProvider : BaseView {

    fun <T : BaseView> register(routerClass: KClass<T>)

    fun unregister(routerClass: KClass<*>)

    fun <N : FlowNode> resolveComponent(routerClass: KClass<*>): j_2<N>
}
