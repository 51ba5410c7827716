/*
 * Contract to release everything held, or drop one router class's component.
 */
package app.biometric10

import kotlin.reflect.KClass

interface ComponentLifecycle {

    fun release()

    fun removeComponent(routerClass: KClass<*>)
}
