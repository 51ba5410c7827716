/*
 * Exposes lifecycle state through o_2 values, plus synchronous foreground and visibility Boolean
 * checks.
 */
package app.device3

import b40.o_2

interface LifecycleSource {

    fun getLifecycleState(): o_2<LifecycleState>

    fun observeLifecycleEvents(): o_2<LifecycleState>

    fun isForeground(): Boolean

    fun getForegroundChanges(): o_2<Boolean>

    fun isVisible(): Boolean
}
