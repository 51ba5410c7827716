/*
 * Maps each lifecycle state to true when it is RESUME and to false otherwise. It has no state and
 * is reached through its single companion instance.
 */
package app.wallet5

import app.device3.LifecycleState
import io.reactivex.functions.Function

private class ResumeStateMapper private constructor() : Function<LifecycleState, Boolean> {

    companion object {
        internal val instance = ResumeStateMapper()
    }

    override fun apply(it: LifecycleState): Boolean {
        return it.isResume()
    }

    private fun LifecycleState.isResume(): Boolean {
        return this == LifecycleState.RESUME
    }
}
