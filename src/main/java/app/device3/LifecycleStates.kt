package app.device3

/**
 * True only for CREATE, START and RESUME; NIL sits after DESTROY, so it is false.
 */
internal val LifecycleState.isBeforePause get() = this < LifecycleState.PAUSE

internal val LifecycleState.isResumed get() = this == LifecycleState.RESUME
