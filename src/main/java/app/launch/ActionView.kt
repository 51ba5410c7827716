package app.launch

/**
 * Declares a single display call and no BaseView behaviour.
 */
interface ActionView {
    /**
     * Show action.
     */
    fun showAction()
}
