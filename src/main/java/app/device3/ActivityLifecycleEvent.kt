package app.device3

/**
 * The lifecycle callbacks of the foreground activity: LifecycleState under the name its
 * observers use.
 */
typealias ActivityLifecycleEvent = LifecycleState
