/*
 * Whether a message's snackbar offers no action or a keyed action.
 */
package app.listplugin

sealed class SnackbarAction {
    object NoAction : SnackbarAction()

    data class Action(val actionKey: String) : SnackbarAction()
}
