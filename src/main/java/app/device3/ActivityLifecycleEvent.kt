package app.device3

/**
 * The lifecycle callbacks of the foreground activity, in the order an activity passes them; NIL is
 * the value before the first one.
 */
enum class ActivityLifecycleEvent {
    NIL, CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
