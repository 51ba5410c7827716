package app.launch

/**
 * Declares a single display call and no BaseView behaviour.
 */
interface ActionView {
    /**
     * Called once the app launch has completed.
     */
    fun appLaunchCompleted()
}
