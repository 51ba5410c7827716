package app.device3

/**
 * True only for CREATE, START and RESUME; NIL sits after DESTROY, so it is false.
 */
internal val LifecycleState.isBeforePause get() = this < LifecycleState.PAUSE

internal val LifecycleState.isResumed get() = this == LifecycleState.RESUME

/** The lifecycle checks as the functions that the widget's flows map their lifecycle streams with. */
internal object LifecycleStates {
    fun isBeforePause(state: LifecycleState): Boolean = state.isBeforePause
}

/** The app runs while its activity is created, started or resumed; from its pause on it doesn't. */
fun LifecycleState.isAppRunning(): Boolean = isBeforePause
